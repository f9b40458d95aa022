package com.solbeLio.schoolTeacherLive.base.utils;

import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;

import java.io.File;

/**
 * The app's folders on the phone's storage.
 */
public class FileUtil {

    public static String getBasePath() {
        File dir = ZqwApplication.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = ZqwApplication.getInstance().getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getCourseDownloadPath() {
        File dir = new File(getBasePath(), "course");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The update's download address: the plain FileUrl, or FileUrlDesc where FileUrl is empty.
     */
    public static String desUrl(String fileUrlDesc, String fileUrl) {
        return TextUtils.isEmpty(fileUrl) ? fileUrlDesc : fileUrl;
    }
}
