/*
 * Clips ImageView's own drawing to a rounded rectangle covering the whole view, with a fixed 8 dp
 * corner radius converted to pixels once in the constructor. onDraw rebuilds the clip path from
 * the current size on each draw, draws the image inside it and restores the canvas so later
 * drawing is not clipped.
 */
package com.solbeLio.schoolTeacherLive.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片（头像、封面）：绘制前按圆角矩形裁剪。
 */
public class RoundedImageView extends ImageView {

    /**
     * 圆角半径，单位 dp。
     */
    private static final float CORNER_RADIUS_DP = 8;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At density 2.0 this gives 16 px.
        radius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
