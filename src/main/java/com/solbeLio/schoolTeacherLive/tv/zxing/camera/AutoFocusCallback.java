/*
 * Turns each finished autofocus into one message to the registered handler, sent 1.5 s later and
 * carrying the success flag as a Boolean in obj, so the handler can schedule the next focus.
 */
package com.solbeLio.schoolTeacherLive.tv.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 对焦完成后隔一段时间通知再次对焦。
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private Handler autoFocusHandler;
    private int autoFocusMessage;

    void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (autoFocusHandler != null) {
            autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
            // Clearing the handler makes each setHandler call yield at most one message.
            autoFocusHandler = null;
        }
    }
}
