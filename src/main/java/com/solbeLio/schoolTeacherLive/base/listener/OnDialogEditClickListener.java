/*
 * A single-method callback that takes the clicked view and the entered text as a string.
 */
package com.solbeLio.schoolTeacherLive.base.listener;

import android.view.View;

/**
 * Dialog点击监听事件，带输入内容
 */
public interface OnDialogEditClickListener {

    void onClick(View view, String editMsg);

}
