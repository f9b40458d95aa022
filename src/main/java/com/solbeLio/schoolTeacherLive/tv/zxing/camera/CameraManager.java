/*
 * Owns the single Camera used for scanning, together with the viewfinder geometry. init creates
 * the instance once, and openDriver opens and configures the camera. requestPreviewFrame and
 * requestAutoFocus only work between startPreview and stopPreview, and closeDriver releases the
 * camera. Frames and focus results reach the caller's Handler through the shared one-shot
 * PreviewCallback and AutoFocusCallback. buildLuminanceSource crops a frame to the viewfinder,
 * mapped from screen to frame coordinates.
 */
package com.solbeLio.schoolTeacherLive.tv.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 扫码用的相机（单例）：打开/关闭、预览、逐帧取图、对焦，以及屏幕上的取景框。
 */
public final class CameraManager {

    private static final String TAG = "CameraManager";
    private static final int MIN_FRAME_SIZE = 240;

    private static CameraManager cameraManager;

    private final CameraConfigurationManager configManager;
    private final PreviewCallback previewCallback;
    private final AutoFocusCallback autoFocusCallback;
    private Camera camera;
    private Rect framingRect;
    private Rect framingRectInPreview;
    private boolean initialized;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            // The application context is stored so that the singleton does not keep the caller's
            // context.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        configManager = new CameraConfigurationManager(context);
        previewCallback = new PreviewCallback(configManager);
        autoFocusCallback = new AutoFocusCallback();
    }

    /**
     * 打开相机并把预览画到 holder 上
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() returns null when the device has no back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // Sizes are read only on the first open and reused afterwards; parameters are applied
            // on every open because each open gives a new Camera.
            if (!initialized) {
                initialized = true;
                configManager.initFromCameraParameters(camera);
            }
            configManager.setDesiredCameraParameters(camera);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Releasing the camera ends any preview, so the flag is reset to match.
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            // Both callbacks lose their handlers so that no frame or focus message is sent after
            // stopping.
            previewCallback.setHandler(null, 0);
            autoFocusCallback.setHandler(null, 0);
            previewing = false;
        }
    }

    /**
     * 下一帧预览数据以 message 发给 handler（obj 为 NV21 数据，arg1/arg2 为宽高）
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, message);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * 对焦，完成后隔一段时间以 message 通知 handler
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.setHandler(handler, message);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // 定焦相机不支持对焦
                Log.w(TAG, "autoFocus", e);
            }
        }
    }

    /**
     * 屏幕中央的正方形取景框（屏幕坐标）
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = configManager.getScreenResolution();
            if (screen == null) {
                return null;
            }
            // Three quarters of the shorter side, but at least 240 px unless the screen is smaller
            // than that. A 1080x1920 screen gives side 810 and a rect from 135,555 to 945,1365; a
            // 200x300 screen gives side 200 at 0,50.
            int side = Math.min(screen.x, screen.y) * 3 / 4;
            side = Math.max(side, Math.min(MIN_FRAME_SIZE, Math.min(screen.x, screen.y)));
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * 取景框在（旋转为竖向的）预览帧中的位置
     */
    Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            Point cameraResolution = configManager.getCameraResolution();
            Point screen = configManager.getScreenResolution();
            if (frame == null || cameraResolution == null) {
                return null;
            }
            Rect rect = new Rect(frame);
            // 竖屏：预览帧旋转后宽为 cameraResolution.y，高为 cameraResolution.x
            rect.left = rect.left * cameraResolution.y / screen.x;
            rect.right = rect.right * cameraResolution.y / screen.x;
            rect.top = rect.top * cameraResolution.x / screen.y;
            rect.bottom = rect.bottom * cameraResolution.x / screen.y;
            // Cached like framingRect, so both keep the sizes seen when they were first computed.
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * 取出预览帧（已旋转为竖向）中取景框内的亮度数据
     *
     * @param data   NV21 数据
     * @param width  帧宽
     * @param height 帧高
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        // If the viewfinder does not fit inside the frame, the whole frame is decoded instead.
        if (rect == null || rect.left < 0 || rect.top < 0 || rect.right > width || rect.bottom > height) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }
}
