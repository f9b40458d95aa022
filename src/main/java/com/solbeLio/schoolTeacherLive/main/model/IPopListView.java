/*
 * Two callbacks: one receives a ListView, the other receives an int position.
 */
package com.solbeLio.schoolTeacherLive.main.model;

import android.widget.ListView;

public interface IPopListView {
    void setListView(ListView listView);

    void getPosition(int position);
}
