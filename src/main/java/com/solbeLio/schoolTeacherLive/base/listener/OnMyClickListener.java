/*
 * Generic over the item type, so handlers get the list data without casts.
 */
package com.solbeLio.schoolTeacherLive.base.listener;

import android.view.View;

/**
 * 点击监听事件，带位置和数据
 */
public interface OnMyClickListener<T> {

    void onClick(View view, int position, T data);

}
