/*
 * Row callbacks: a click with its view and index, and a delete request by position.
 */
package com.solbeLio.schoolTeacherLive.myclass.view;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int index);
    public void onDeleteClick(int position);
 }
