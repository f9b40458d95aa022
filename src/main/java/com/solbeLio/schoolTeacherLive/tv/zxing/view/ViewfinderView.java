/*
 * Draws the scanner overlay from the framing rectangle that CameraManager reports, recomputed on
 * each onDraw. It darkens the area outside that rectangle, marks its corners with L-shaped bars
 * and draws a line across its middle, using one shared Paint whose colour is switched between
 * passes.
 */
package com.solbeLio.schoolTeacherLive.tv.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.solbeLio.schoolTeacherLive.tv.zxing.camera.CameraManager;

/**
 * 盖在相机预览上的取景框：框外半透明遮罩，框的四角与中线。
 */
public final class ViewfinderView extends View {

    /**
     * ARGB: alpha 0x60 (96 of 255) over black, roughly 38% darkening.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.parseColor("#3FC26B");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength;
    private final int cornerWidth;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Pixel sizes follow screen density: at density 2.0 a corner arm is 40 px long and 8 px
        // thick.
        cornerLength = (int) (20 * density);
        cornerWidth = (int) (4 * density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.get();
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        // With no camera manager or no framing rectangle, nothing is drawn, not even the mask.
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        // Full-width bands above and below the frame plus two side strips spanning only the
        // frame's height cover the outside without painting any area twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        // 四个角
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
        // 中线
        int middle = frame.height() / 2 + frame.top;
        // For top 100 and height 300, middle is 250 and the line runs from y 249 to 251, inset by
        // the corner thickness at both ends.
        canvas.drawRect(frame.left + cornerWidth, middle - 1, frame.right - cornerWidth, middle + 1, paint);
    }

    /**
     * 重新开始扫描时重画取景框
     */
    public void drawViewfinder() {
        invalidate();
    }
}
