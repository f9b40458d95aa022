/*
 * Returns the app's picture folder on external storage, or an images folder in internal storage
 * when external storage is unavailable, creating it if needed.
 */
package com.solbeLio.schoolTeacherLive.base.fresco.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 图片下载保存的目录
 */
public class FileUtils {

    public static String getImageDownloadPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
