/*
 * A single-method callback, so it can be given as a lambda.
 */
package com.solbeLio.schoolTeacherLive.base.listener;

import android.view.View;

/**
 * Dialog点击监听事件
 */
public interface OnDialogClickListener {

    void onClick(View view);

}
