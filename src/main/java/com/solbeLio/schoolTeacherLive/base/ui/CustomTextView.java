/*
 * TextView subclass that only forwards the three standard constructors, so it can be declared in
 * layouts and behaves exactly like a TextView.
 */
package com.solbeLio.schoolTeacherLive.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 项目统一使用的文字控件（按钮、科目名等），行为同 TextView。
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
