/*
 * Draws a paired bar chart with one pair per subject. A grey bar shows AvgScore and a second bar
 * shows Score, orange when it is above the average and yellow otherwise. Subject names sit below
 * the x-axis, and a separator line and a three-dot legend follow. setListData stores the list and
 * the scale maximum, then requests a redraw. onDraw recomputes the vertical layout from the
 * measured size on every pass and scales each value against mMaxValue into mMaxHeight, adding a
 * fixed minimum so a zero score still shows.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;

import java.util.List;

public class HistogramView extends View {

    Paint mPaint;

    /**
     * Overwritten on every draw by initWidthHeight, so this initial value only matters before the
     * first draw.
     */
    float mMaxHeight = 600;
    /**
     * Added to every bar so a score of 0 still draws a 10 px stub.
     */
    float mDefaultHeight = 10;
    // 颜色值
    int averageColor = Color.parseColor("#e5e5e5");
    int higherColor = Color.parseColor("#ff8006");
    int lowerColor = Color.parseColor("#ffca00");

    int textColor = Color.parseColor("#666666");
    int lineColor = Color.parseColor("#e5e5e5");

    // sp 12
    int textSize = 12;
    // 行高
    int fontHeight;
    int lineWidth;

    /**
     * Recomputed on each draw as 11.5 font heights, leaving room for names, the separator and the
     * legend below the axis.
     */
    int linePaddingBottom = 350;
    int typePaddingLeft = 30;

    int typeLineWidth = 10;
    int typeValuePadding = 10;

    /**
     * Replaced in init by three font heights; the same margin is used on both sides of the axis.
     */
    int paddingLeft = 100;

    /**
     * Reassigned from the list size at the start of every onDraw.
     */
    int typeCount;
    int typePadding;
    /**
     * Divisor for bar heights; setListData never leaves it at 0.
     */
    float mMaxValue;
    List<TypeInfoEn> mListData;

    public HistogramView(Context context) {
        super(context);
        init();
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        // Converted from sp to pixels once; fontHeight and both paddings below derive from the
        // pixel value.
        textSize = ScreenUtils.sp2px(textSize);
        fontHeight = getFontHeight(textSize);

        // Side margins scale with the font; for example, fontHeight 40 gives paddingLeft 120 and
        // typePaddingLeft 40.
        paddingLeft = fontHeight * 3;
        typePaddingLeft = fontHeight;
    }

    private void initWidthHeight(int width, int height) {
        // With fontHeight 40 and height 1200, linePaddingBottom is 460 and mMaxHeight is 1200 -
        // 460 - 60 = 680.
        linePaddingBottom = (int) (fontHeight * 11.5f);
        mMaxHeight = height - linePaddingBottom - fontHeight * 1.5f;
    }

    /**
     * 获取字体高度
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The line height is descent minus ascent, rounded up so text never overlaps the next
        // line.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * 获取基线坐标
     */
    public int getFontBaseLine(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Uses top/bottom rather than ascent/descent, so this is half of the larger, padded line
        // height.
        int fontHeight = (int) Math.ceil(fm.bottom - fm.top);
        return fontHeight / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 科目总数
     */
    public void setTypeCount(int typeCount) {
        this.typeCount = typeCount;
    }

    public void setListData(List<TypeInfoEn> list, float maxValue) {
        this.mListData = list;
        mMaxValue = maxValue;
        // A zero maximum becomes 1 to avoid division by zero; bars are then scaled by the raw
        // score.
        if (mMaxValue == 0) {
            mMaxValue = 1;
        }
        // postInvalidate lets data be set from a background thread; drawing happens later on the
        // UI thread.
        postInvalidate();
    }

    public void notifyDataChange() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        initWidthHeight(width, height);

        typeCount = mListData == null ? 0 : mListData.size();

        // Spacing spreads typeCount slots between the side margins, worked out anew for each
        // drawing, since the number of types changes with the month; one type takes the first slot.
        typePadding = (width - paddingLeft * 2 - typePaddingLeft * 2 - typeValuePadding - typeLineWidth * 2) / Math.max(1, typeCount - 1);

        // The axis length is fixed on the first draw, so a later change of width does not resize
        // it.
        if (lineWidth <= 0) {
            lineWidth = width - paddingLeft * 2;
        }

        // 画x轴线
        canvas.save();
        float startX = paddingLeft;
        // The axis y sits linePaddingBottom above the bottom; stopY is one pixel lower and is also
        // the bars' baseline.
        float startY = height - linePaddingBottom;

        float stopX = startX + lineWidth;
        float stopY = startY + 1;

        mPaint.setColor(lineColor);
        canvas.drawLine(startX, startY, stopX, stopY, mPaint);
        canvas.restore();

        // 画柱状图
        canvas.save();

        if (mListData != null) {
            if (mListData.size() > 0) {
                // Bars grow upward from the axis, so each top is y minus its height.
                float y = stopY;

                for (int i = 0; i < mListData.size(); i++) {
                    // 画平均值
                    float avh = mListData.get(i).AvgScore / mMaxValue * mMaxHeight;
                    avh += mDefaultHeight;
                    startX = paddingLeft + typePaddingLeft + typePadding * i;
                    mPaint.setColor(averageColor);
                    canvas.drawRect(startX, y - avh, startX + typeLineWidth, y, mPaint);

                    // 画成绩值
                    float valueH = mListData.get(i).Score / mMaxValue * mMaxHeight;
                    valueH += mDefaultHeight;

                    // A score equal to the average takes the lower color, matching the legend's
                    // lower-or-equal entry.
                    if (mListData.get(i).Score > mListData.get(i).AvgScore) {
                        mPaint.setColor(higherColor);
                    } else {
                        mPaint.setColor(lowerColor);
                    }

                    canvas.drawRect(startX + typeLineWidth + typeValuePadding, y - valueH, startX + typeLineWidth + typeValuePadding + typeLineWidth, y, mPaint);

                    // 写文字
                    mPaint.setColor(textColor);
                    mPaint.setTextSize(textSize);
                    float textWidth = mPaint.measureText(mListData.get(i).Name);
                    float textHeight = fontHeight;

                    // Centers the name on the gap between the two bars: with widths 10 and gap 10
                    // the bars span startX to startX+10 and startX+20 to startX+30, so the center
                    // is startX+15.
                    float textX = startX + typeLineWidth + typeValuePadding / 2 - textWidth / 2;
                    // The name's baseline sits two font heights below the axis.
                    float textY = startY + textHeight * 2;

                    canvas.drawText(mListData.get(i).Name, textX, textY, mPaint);
                }

            }

        }

        canvas.restore();

        // 画水平线
        canvas.save();
        startX = 0;
        // The full-width separator sits four font heights below the axis, and the legend is laid
        // out from it.
        startY = startY + fontHeight * 4;
        stopX = width;
        stopY = startY + 1;
        mPaint.setColor(lineColor);
        canvas.drawLine(startX, startY, stopX, stopY, mPaint);
        canvas.restore();

        // 写角标
        canvas.save();
        // Legend dots are half a font height in radius, centered 2.5 font heights from the left
        // and stacked two font heights apart.
        int cPadding = (int) (fontHeight * 1.5f);
        float cx = fontHeight * 2.5f;
        float cy = startY + cPadding;
        float radius = fontHeight * 0.5f;

        float textX = cx + fontHeight * 1.8f;

        int textGrayColor = Color.parseColor("#999999");

        // A fixed 12 px drop aligns each label's baseline with its dot; it does not scale with the
        // font.
        float textBaseY = 12;
        mPaint.setTextSize(textSize);

        // 平均值
        mPaint.setColor(averageColor);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setColor(textGrayColor);
        canvas.drawText("全国平均值", textX, cy + textBaseY, mPaint);

        // 低于平均值
        cy += fontHeight * 2;
        mPaint.setColor(lowerColor);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setColor(textGrayColor);
        canvas.drawText("低于等于平均值", textX, cy + textBaseY, mPaint);

        // 高于平均值
        cy += fontHeight * 2;
        mPaint.setColor(higherColor);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setColor(textGrayColor);
        canvas.drawText("高于平均值", textX, cy + textBaseY, mPaint);

        canvas.restore();
    }
}
