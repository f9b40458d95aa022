/*
 * A RecyclerView that installs a horizontal, non-reversed LinearLayoutManager in its constructor,
 * so items lie in one row and scroll sideways; all three constructors end in the three-argument
 * one.
 */
package com.solbeLio.schoolTeacherLive.coverflow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 首页作业卡片列表：条目横向排成一行，可左右滑动。
 */
public class RecyclerCoverFlow extends RecyclerView {

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
