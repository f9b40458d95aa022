/*
 * Records the screen size in pixels and picks the supported preview size closest to it. It then
 * applies that size, autofocus where supported, and a 90 degree display rotation to the camera.
 * initFromCameraParameters must run before setDesiredCameraParameters or the getters, because they
 * read the sizes it stores.
 */
package com.solbeLio.schoolTeacherLive.tv.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * 读取屏幕与相机分辨率，选定预览尺寸（竖屏，画面旋转 90 度）。
 */
final class CameraConfigurationManager {

    private final Context context;
    private Point screenResolution;
    private Point cameraResolution;

    CameraConfigurationManager(Context context) {
        this.context = context;
    }

    void initFromCameraParameters(Camera camera) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenResolution = new Point(dm.widthPixels, dm.heightPixels);
        cameraResolution = findBestPreviewSize(camera.getParameters(), screenResolution);
    }

    void setDesiredCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(90);
    }

    /**
     * 屏幕分辨率（竖屏：x 为宽）
     */
    Point getScreenResolution() {
        return screenResolution;
    }

    /**
     * 相机预览分辨率（横向：x 为长边）
     */
    Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * 与屏幕长短边差距最小的预览尺寸
     */
    private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        // Camera sizes are matched width against the screen's long side and height against its
        // short side, so the screen's orientation does not change the result.
        int longSide = Math.max(screen.x, screen.y);
        int shortSide = Math.min(screen.x, screen.y);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            // With no list of supported sizes, the camera's current preview size is kept.
            Camera.Size size = parameters.getPreviewSize();
            return new Point(size.width, size.height);
        }
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Sum of both side differences; for a 1080x1920 screen, 1920x1080 scores 0 and
            // 1280x720 scores 1000. On a tie the earlier size is kept.
            int diff = Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return new Point(best.width, best.height);
    }
}
