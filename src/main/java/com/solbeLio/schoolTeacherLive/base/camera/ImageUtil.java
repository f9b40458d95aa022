/*
 * Rotates a bitmap clockwise by the given angle, with filtering on. For 90 or 270 degrees the
 * result's width and height are swapped.
 */
package com.solbeLio.schoolTeacherLive.base.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片处理工具。
 */
public class ImageUtil {

    /**
     * 旋转图片
     *
     * @param degree 顺时针角度
     * @return 旋转后的图片，原图为 null 时返回 null
     */
    public static Bitmap getRotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
