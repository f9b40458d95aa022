/*
 * DatePickerDialog that only forwards its constructor, taking the initial year, zero-based month
 * and day, and reporting the choice through the listener.
 */
package com.solbeLio.schoolTeacherLive.base.ui;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 选择年月日的日期对话框（如宝宝生日），月份从 0 开始，同 Calendar.MONTH。
 */
public class DayOfYearPickerDialog extends DatePickerDialog {

    public DayOfYearPickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
    }
}
