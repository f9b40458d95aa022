/*
 * Writes debug-level log lines; a null message is logged as the text null.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.util.Log;

/**
 * Debug log.
 */
public class TLog {

    public static void log(String msg) {
        log("TLog", msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
