/*
 * Draws a radar chart with one spoke per subject, starting straight up and running clockwise
 * around a center at padding + maxRadius on both axes. A filled background polygon comes first,
 * then five concentric outline polygons, with subject names placed outside the outer ring. A
 * filled polygon follows whose spoke lengths are Score / MaxScore of the available length.
 * setListData sets the list and the spoke count, then requests a redraw. The width, padding and
 * ring sizes are cached from the first draw and reused afterwards. The fields x, y, lastX and
 * lastY are shared scratch state for every drawing loop.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;

import java.util.List;

public class RadarMapView extends View {

    // 颜色信息
    Paint mBgPaint;
    Paint mLinePaint;
    Paint mTextPaint;

    /**
     * Cached from the first measured width and not refreshed on later layout changes.
     */
    float width;
    float padding;
    /**
     * Spoke count, 5 until data arrives; null data sets 0, and then no polygon loop runs.
     */
    int count = 5;

    /**
     * Ring radii in equal steps; the last is the outer ring on which labels are drawn.
     */
    int[] radius = {80, 160, 240, 320, 400};
    int maxRadius = radius[radius.length - 1];
    // 0值的高度
    int defaultLength = 10;
    // 分值占用的最大值（去除defaultLength）
    int maxLength = maxRadius - defaultLength;

    // 文字信息
    int textSize = 12;
    float mMaxTextWidth;

    // 边框画笔
    int bgColor = Color.parseColor("#f4f4f4");
    /**
     * -1 is the ARGB int for opaque white.
     */
    int lineColor = -1;
    // 计算出来数据的范围值
    int valueColor = Color.parseColor("#fb8c61");
    // 标签文字颜色
    int textColor = Color.parseColor("#666666");

    /**
     * Scratch coordinates rewritten by each loop in onDraw and drawStroke.
     */
    private double x, y;

    private double lastX, lastY;

    List<TypeInfoEn> mListData;

    /**
     * Labels are placed this many pixels beyond the outer ring.
     */
    float textPadding = 50;

    public RadarMapView(Context context) {
        super(context);
        init();
    }

    public RadarMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadarMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListData(List<TypeInfoEn> list) {
        mListData = list;
        count = mListData == null ? 0 : mListData.size();
        postInvalidate();
    }

    private void init() {

        mBgPaint = new Paint();
        mBgPaint.setColor(bgColor);

        mLinePaint = new Paint();
        mLinePaint.setColor(lineColor);
        mLinePaint.setStrokeWidth(2);

        textSize = ScreenUtils.sp2px(textSize);
        mTextPaint = new Paint();
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        // Width reserved on each side of the chart for labels, measured from a fixed
        // four-character sample.
        mMaxTextWidth = mTextPaint.measureText("四个科目");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (width <= 0) {
            width = getMeasuredWidth();
        }

        // An unmeasured view falls back to the full default size; a narrow one shrinks the rings.
        // For example, width 800 and label width 100 need 1000, so maxRadius becomes 300,
        // maxLength 290 and the rings 60, 120, 180, 240 and 300.
        if (width <= 0) {
            width = maxRadius * 2 + mMaxTextWidth * 2;
        } else if (width < maxRadius * 2 + mMaxTextWidth * 2) {
            maxRadius = (int) ((width - mMaxTextWidth * 2) / 2);
            maxLength = maxRadius - defaultLength;
            for (int i = 0; i < radius.length; i++) {
                radius[i] = (int)(maxRadius * ((float)(i + 1) / radius.length));
            }
        }


        // Centers the chart horizontally; the same offset is used vertically because both
        // coordinates add padding.
        if (padding <= 0) {
            padding = width / 2 - maxRadius;
        }

        // Five items give 72° steps, and seven give 360/7°.
        double littleAngle = 360.0 / count;
        Path bgpath = new Path();
        bgpath.reset();

        for (int i = 0; i < count; i++) {
            x = getPointX(i * littleAngle, maxRadius);
            y = getPointY(i * littleAngle, maxRadius);

            if (i == 0) {
                bgpath.moveTo((float) x, (float) y);
            } else {
                bgpath.lineTo((float) x, (float) y);
            }
        }
        canvas.drawPath(bgpath, mBgPaint);

        // 渲染阴影线条
        for (int i = 0; i < radius.length; i++) {
            drawStroke(canvas, littleAngle, radius[i]);
        }

        // 填充数据

        if (mListData == null || mListData.size() == 0) {
            // Without data only the empty grid is shown.
            return;
        }

        Paint paintMarkPoint = new Paint();
        paintMarkPoint.setColor(valueColor);
        paintMarkPoint.setStyle(Paint.Style.FILL);

        Paint paintMarkLine = new Paint();
        paintMarkLine.setAntiAlias(true);
        paintMarkLine.setColor(valueColor);
        paintMarkLine.setStyle(Paint.Style.FILL_AND_STROKE);

        Path path = new Path();
        path.reset();

        for (int i = 0; i < count; i++) {

            // A zero MaxScore is rewritten to 1 on the caller's object itself, so later readers of
            // the list see 1.
            if (mListData.get(i).MaxScore == 0) {
                mListData.get(i).MaxScore = 1;
            }
            // For example, Score 80, MaxScore 100 and maxLength 390 give 312 + 10 = 322 px from
            // the center.
            float length = mListData.get(i).Score / mListData.get(i).MaxScore * maxLength;
            length = length + defaultLength;
            x = getPointX(i * littleAngle, length);
            y = getPointY(i * littleAngle, length);

            if (i == 0) {
                path.moveTo((float) x, (float) y);
            } else {
                path.lineTo((float) x, (float) y);
            }

            lastX = x;
            lastY = y;
        }
        // The fill style closes the path from the last point back to the first.
        canvas.drawPath(path, paintMarkLine);
    }

    /**
     * Joins consecutive spoke points at the given radius and closes the last point back to the
     * first. On the outer ring it also draws each subject's label. lastX and lastY are reset so
     * each ring starts fresh.
     */
    private void drawStroke(Canvas canvas, double littleAngle, double radius) {
        lastX = 0;
        lastY = 0;

        for (int i = 0; i < count; i++) {
            x = getPointX(i * littleAngle, radius);
            y = getPointY(i * littleAngle, radius);

            if (i > 0) {
                canvas.drawLine((float) lastX, (float) lastY, (float) x, (float) y, mLinePaint);
            }
            if (i == count - 1) {
                canvas.drawLine((float) x, (float) y, (float) getPointX(0, radius), (float) getPointY(0, radius), mLinePaint);
            }

            lastX = x;
            lastY = y;

            // Matches only the last ring, because the radii are rebuilt so that the last entry
            // equals maxRadius.
            if (radius == maxRadius) {
                // 绘制标签文字
                double textX = getPointX(i * littleAngle, maxRadius + textPadding);
                double textY = getPointY(i * littleAngle, maxRadius + textPadding);

                Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                float top = fontMetrics.top;
                float bottom = fontMetrics.bottom;

                // Subtracting the midpoint of top and bottom centers the text vertically on the
                // label point; the extra 10 px shifts it down.
                int baseLineY = (int) (textY - top / 2 - bottom / 2 + 10);
                if (mListData != null && mListData.size() != 0) {
                    canvas.drawText(mListData.get(i).Name, (float) textX, baseLineY, mTextPaint);
                }
            }
        }
    }

    /**
     * 根据当前角计算得到一个基于Y轴的角
     */
    private double getNewAngle(double angle) {
        double res = angle;
        if (angle >= 0 && angle <= 90) {
            res = 90 - angle;
        } else if (angle > 90 && angle <= 180) {
            res = angle - 90;
        } else if (angle > 180 && angle <= 270) {
            res = 270 - angle;
        } else if (angle > 270 && angle <= 360) {
            res = angle - 270;
        }
        return res;
    }

    /**
     * 获取该角落于那个象限中
     */
    private int getQr(double angle) {
        int res = 0;
        if (angle >= 0 && angle <= 90) {
            res = 1;
        } else if (angle > 90 && angle <= 180) {
            res = 2;
        } else if (angle > 180 && angle <= 270) {
            res = 3;
        } else if (angle > 270 && angle <= 360) {
            res = 4;
        }
        return res;
    }

    /**
     * 根据已知圆，获取圆上每一个等分点坐标
     */
    private double getPointX(double angle, double radius) {
        double newAngle = getNewAngle(angle);
        double res = 0;
        double width = radius * Math.cos(newAngle / 180 * Math.PI);
        int qr = getQr(angle);
        switch (qr) {
            case 1:
            case 2:
                res = padding + maxRadius + width;
                break;
            case 3:
            case 4:
                res = padding + maxRadius - width;
                break;
        }
        return res;
    }

    /**
     * 根据已知圆，获取圆上每一个等分点坐标
     */
    private double getPointY(double angle, double radius) {
        double height = radius * Math.sin(getNewAngle(angle) / 180 * Math.PI);
        double res = 0;
        int qr = getQr(angle);
        switch (qr) {
            case 1:
            case 4:
                res = padding + maxRadius - height;
                break;
            case 2:
            case 3:
                res = padding + maxRadius + height;
                break;
        }
        return res;
    }

}
