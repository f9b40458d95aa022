/*
 * Drives the scan loop on the UI thread through three states. In PREVIEW it requests a frame for
 * the decode thread and repeated autofocus. A failed decode requests the next frame; a successful
 * one switches to SUCCESS and hands the Result to the activity, which stops the loop until
 * RESTART_PREVIEW. quitSynchronously sets DONE, stops the camera preview and waits for the decode
 * thread to end.
 */
package com.solbeLio.schoolTeacherLive.tv.zxing.decoding;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.solbeLio.schoolTeacherLive.tv.activity.QRCodeScanActivity;
import com.solbeLio.schoolTeacherLive.tv.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * 扫码界面的主线程 Handler：开预览、逐帧交给解码线程，解出结果后交给界面的 handleDecode。
 * 之后停在结果上，界面发 RESTART_PREVIEW 时重新开始扫描。
 */
public final class CaptureActivityHandler extends Handler {

    public static final int AUTO_FOCUS = 1;
    public static final int RESTART_PREVIEW = 2;
    public static final int DECODE = 3;
    public static final int DECODE_SUCCEEDED = 4;
    public static final int DECODE_FAILED = 5;
    public static final int QUIT = 6;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final QRCodeScanActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(QRCodeScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        // Starting in SUCCESS lets the restart call below take effect.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // 预览中则继续对焦
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj);
                break;
            case DECODE_FAILED:
                // 没解出来，再取下一帧
                state = State.PREVIEW;
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), QUIT);
        quit.sendToTarget();
        try {
            // Once the thread has ended it can post nothing more, so removing the pending messages
            // below leaves none behind.
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }

    private void restartPreviewAndDecode() {
        // Acts only after a result, so repeated restarts while scanning do not stack frame or
        // focus requests, and nothing restarts after DONE.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            activity.drawViewfinder();
        }
    }
}
