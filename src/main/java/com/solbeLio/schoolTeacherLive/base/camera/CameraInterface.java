/*
 * Wraps one android.hardware.Camera behind a lazily created process-wide instance, guarding its
 * state with the instance lock. Callers open it with doOpenCamera, then call doStartPreview with a
 * surface holder to apply picture and preview sizes, focus mode and portrait orientation.
 * doTakePicture captures a JPEG, after which startPreview resumes the preview, and doStopCamera
 * releases the camera. isPreviewing tracks whether preview is running, so the start and stop
 * methods do nothing when the camera is already in the target state.
 */
package com.solbeLio.schoolTeacherLive.base.camera;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 后置摄像头的封装（单例）：打开、预览、拍照、关闭。
 */
public class CameraInterface {
    private static final String TAG = "CameraInterface";
    private static CameraInterface mCameraInterface;

    private Camera mCamera;
    /**
     * Kept in step with every startPreview and stopPreview call made on the camera.
     */
    private boolean isPreviewing = false;

    /**
     * 相机打开完成
     */
    public interface CamOpenOverCallback {
        void cameraHasOpened();
    }

    private CameraInterface() {
    }

    public static synchronized CameraInterface getInstance() {
        if (mCameraInterface == null) {
            mCameraInterface = new CameraInterface();
        }
        return mCameraInterface;
    }

    /**
     * 打开相机，成功后回调 cameraHasOpened（在调用线程上）。打开失败时抛出异常。
     */
    public void doOpenCamera(CamOpenOverCallback callback) {
        synchronized (this) {
            if (mCamera == null) {
                // Camera.open with no argument opens the first back-facing camera and throws a
                // RuntimeException if it is busy or missing. A camera that is already open is
                // reused.
                mCamera = Camera.open();
            }
        }
        // The callback runs synchronously, outside the lock, and also when the camera was already
        // open.
        if (callback != null) {
            callback.cameraHasOpened();
        }
    }

    /**
     * 设置参数并开始预览
     *
     * @param previewRate 屏幕高宽比，用来挑选同比例的预览和照片尺寸
     * @param minWidth    预览尺寸长边的下限（像素）
     */
    public synchronized void doStartPreview(SurfaceHolder holder, float previewRate, int minWidth) {
        if (mCamera == null) {
            return;
        }
        // Preview is stopped before the parameters change, since preview size cannot be changed
        // while preview is running.
        if (isPreviewing) {
            mCamera.stopPreview();
            isPreviewing = false;
        }
        try {
            Camera.Parameters params = mCamera.getParameters();
            params.setPictureFormat(PixelFormat.JPEG);
            Camera.Size pictureSize = chooseSize(params.getSupportedPictureSizes(), previewRate, minWidth);
            if (pictureSize != null) {
                params.setPictureSize(pictureSize.width, pictureSize.height);
            }
            Camera.Size previewSize = chooseSize(params.getSupportedPreviewSizes(), previewRate, minWidth);
            if (previewSize != null) {
                params.setPreviewSize(previewSize.width, previewSize.height);
            }
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(params);
            // 竖屏拍摄
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            isPreviewing = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "doStartPreview", e);
        }
    }

    public synchronized void startPreview() {
        if (mCamera != null && !isPreviewing) {
            mCamera.startPreview();
            isPreviewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (mCamera != null && isPreviewing) {
            mCamera.stopPreview();
            isPreviewing = false;
        }
    }

    public boolean isPreviewing() {
        return isPreviewing;
    }

    /**
     * 拍照，JPEG 数据交给 jpegCallback
     */
    public synchronized void doTakePicture(Camera.PictureCallback jpegCallback) {
        if (mCamera != null && isPreviewing) {
            mCamera.takePicture(null, null, jpegCallback);
            // 拍照后预览自动停止
            isPreviewing = false;
        }
    }

    /**
     * 停止预览并释放相机
     */
    public synchronized void doStopCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            isPreviewing = false;
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 挑选宽高比与 rate 最接近、长边不小于 minWidth 的最小尺寸；都小于 minWidth 时取比例最接近中最大的
     */
    private Camera.Size chooseSize(List<Camera.Size> sizes, float rate, int minWidth) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - rate);
            // A size replaces the best only when its ratio is more than 0.03 closer. A size within
            // 0.03 of the best difference counts as a tie, and the width rules below decide;
            // bestDiff is not updated on a tie.
            if (best == null || diff < bestDiff - 0.03f) {
                best = size;
                bestDiff = diff;
            } else if (Math.abs(diff - bestDiff) <= 0.03f) {
                boolean bestBigEnough = best.width >= minWidth;
                boolean bigEnough = size.width >= minWidth;
                // Among ties, a size of at least minWidth beats one below it. Among sizes at least
                // minWidth the narrower wins; among smaller ones the wider wins. With rate 1.78,
                // minWidth 1000 and sizes 1920x1080, 1280x720 and 640x480: 1920x1080 comes first.
                // 1280x720 ties, is narrower and still at least 1000, so it wins. 640x480, at
                // ratio 1.33, is skipped. The result is 1280x720.
                if ((bigEnough && (!bestBigEnough || size.width < best.width))
                        || (!bigEnough && !bestBigEnough && size.width > best.width)) {
                    best = size;
                }
            }
        }
        return best;
    }
}
