/*
 * Reads display metrics from the application's resources to convert dp and sp to pixels, rounding
 * to nearest, and to report the screen size in pixels.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.util.DisplayMetrics;

import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;

/**
 * Screen size and dp conversion.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return ZqwApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int dpTopx(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity also follows the user's font-size setting.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getCurrentScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getCurrentScreenHeight() {
        return metrics().heightPixels;
    }
}
