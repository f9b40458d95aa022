/*
 * Runs on the decode thread. For each DECODE message it rotates the frame's luminance to portrait,
 * crops it to the viewfinder and decodes it with one reused MultiFormatReader. It then replies to
 * the activity's handler with DECODE_SUCCEEDED and the Result, or with DECODE_FAILED. QUIT stops
 * this thread's looper.
 */
package com.solbeLio.schoolTeacherLive.tv.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.solbeLio.schoolTeacherLive.tv.activity.QRCodeScanActivity;
import com.solbeLio.schoolTeacherLive.tv.zxing.camera.CameraManager;

import java.util.Map;

/**
 * 在解码线程上解一帧预览数据，结果发回界面的 CaptureActivityHandler。
 */
final class DecodeHandler extends Handler {

    private final QRCodeScanActivity activity;
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(QRCodeScanActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case CaptureActivityHandler.DECODE:
                Result result = decode((byte[]) message.obj, message.arg1, message.arg2);
                Handler handler = activity.getHandler();
                // With no activity handler the result is dropped, and no further frame is
                // requested.
                if (handler != null) {
                    if (result != null) {
                        Message.obtain(handler, CaptureActivityHandler.DECODE_SUCCEEDED, result).sendToTarget();
                    } else {
                        Message.obtain(handler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
                    }
                }
                break;
            case CaptureActivityHandler.QUIT:
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * 解取景框内的内容
     *
     * @param data   相机的 NV21 预览帧（横向）
     * @param width  帧宽
     * @param height 帧高
     * @return 解不出时为 null
     */
    Result decode(byte[] data, int width, int height) {
        // 竖屏显示，把亮度平面顺时针转 90 度
        byte[] rotatedData = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the first width*height bytes, the Y plane, are read. Pixel (x, y) goes to
                // row x, column height-1-y of an image that is height pixels wide; for a 4x2
                // frame, (0,0) lands at index 1 and (0,1) at index 0.
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are swapped because the rotated image is height pixels wide and width
        // pixels tall.
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, height, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            return multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            return null;
        } finally {
            // Reset after every attempt so that state from this frame does not carry into the next
            // one.
            multiFormatReader.reset();
        }
    }
}
