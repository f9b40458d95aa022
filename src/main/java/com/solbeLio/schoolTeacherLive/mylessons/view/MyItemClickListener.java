/*
 * Callback for list item clicks that reports the clicked view and its position.
 */
package com.solbeLio.schoolTeacherLive.mylessons.view;

import android.view.View;

public interface MyItemClickListener {
    public void onItemClick(View view, int postion);
}
