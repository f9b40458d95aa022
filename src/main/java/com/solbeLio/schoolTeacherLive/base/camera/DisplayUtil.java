/*
 * Reads the current display size in pixels and derives its height-to-width ratio, the form that
 * doStartPreview's previewRate takes.
 */
package com.solbeLio.schoolTeacherLive.base.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具（相机预览按屏幕大小取景）。
 */
public class DisplayUtil {

    /**
     * @return 屏幕宽高（像素），x 为宽，y 为高
     */
    public static Point getScreenMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * @return 屏幕高宽比
     */
    public static float getScreenRate(Context context) {
        Point p = getScreenMetrics(context);
        // A 1080x1920 portrait screen gives 1920/1080, about 1.78.
        return (float) p.y / p.x;
    }
}
