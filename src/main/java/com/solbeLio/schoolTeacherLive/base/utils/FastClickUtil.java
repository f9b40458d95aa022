/*
 * Reports a click as fast while a flag set on the main looper is up. The first call returns false
 * and posts a message that raises the flag, and a delayed message lowers it 500 ms later. Calls
 * made before the looper handles that first message also return false.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.os.Handler;
import android.os.Message;

import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;

public class FastClickUtil {
    private static boolean lastClick = false;
    private static Handler handler = new Handler(ZqwApplication.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            lastClick = !lastClick;
            handler.removeMessages(1);
            if (lastClick) {
                handler.sendEmptyMessageDelayed(1, 500);
            }
        }
    };

    public synchronized static boolean isFastClick() {
        if (!lastClick) handler.sendEmptyMessage(1);
        return lastClick;
    }
}
