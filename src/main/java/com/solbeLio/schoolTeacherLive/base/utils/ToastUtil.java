/*
 * Shows short toasts on the application context, so no activity is needed; text can come from a
 * string resource, and showViewCenter shows a caller-built view in the screen center.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(ZqwApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(ZqwApplication.getInstance().getString(resId));
    }

    public static void showViewCenter(View view) {
        Toast toast = new Toast(ZqwApplication.getInstance());
        // The custom view replaces the standard toast layout.
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
