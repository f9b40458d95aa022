/*
 * Draws a grey full ring, an orange arc from the top covering done/total of the circle, and the
 * text "done/total" centred in the view. initProgress stores both counts and invalidates, so the
 * next onDraw uses them. All paint setup happens once in the constructor, with stroke and text
 * sizes scaled by screen density.
 */
package com.solbeLio.schoolTeacherLive.mylessons.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 上传进度圆环：已完成部分画成圆弧，中间显示“已完成/总数”。
 */
public class CircleProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int done;
    private int total;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF8A00"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param done  已完成数
     * @param total 总数
     */
    public void initProgress(int done, int total) {
        this.done = done;
        this.total = total;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The ring fits the smaller side and is centred, and insetting by half the stroke keeps
        // the whole stroke inside the view; for a 200x100 view with an 8 px stroke: size 100, left
        // 54, top 4, oval 54,4 to 146,96.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        if (total > 0) {
            // Clamped so that done above total still draws a full circle; done 3 of total 4 gives
            // 270 degrees starting at -90, the top. With total 0 no arc is drawn, which also
            // avoids dividing by zero.
            float sweep = 360f * Math.min(done, total) / total;
            canvas.drawArc(oval, -90, sweep, false, arcPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the average of ascent and descent from the centre
        // puts the text's visual middle on the view's middle.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        canvas.drawText(done + "/" + total, getWidth() / 2f, baseline, textPaint);
    }
}
