package com.solbeLio.schoolTeacherLive.base.utils;

import android.view.View;

/**
 * Click listeners that ignore a second tap in quick succession.
 */
public class ViewUtil {

    public static void click(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    listener.onClick(v);
                }
            }
        });
    }
}
