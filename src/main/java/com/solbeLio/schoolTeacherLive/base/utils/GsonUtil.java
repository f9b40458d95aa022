package com.solbeLio.schoolTeacherLive.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's Gson: only @Expose fields, as RxAppClient reads them.
 */
public class GsonUtil {

    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static Gson getGson() {
        return GSON;
    }
}
