/*
 * Forwards one preview frame at a time to the handler set by setHandler, as a message whose arg1
 * and arg2 are the configured preview size's x and y rather than values measured from the data.
 */
package com.solbeLio.schoolTeacherLive.tv.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * 把一帧预览数据（NV21）交给解码线程：msg.obj 为数据，arg1/arg2 为宽高。
 */
final class PreviewCallback implements Camera.PreviewCallback {

    private final CameraConfigurationManager configManager;
    private Handler previewHandler;
    private int previewMessage;

    PreviewCallback(CameraConfigurationManager configManager) {
        this.configManager = configManager;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        if (previewHandler != null && data != null) {
            previewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
            // Dropping the handler means later frames are ignored until requestPreviewFrame sets
            // it again.
            previewHandler = null;
        }
    }
}
