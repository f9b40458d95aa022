/*
 * Binds BabyWorkListActivity's material-name label and recycler view to its fields and sends
 * back-button clicks to its onClick. It keeps that button so unbind can detach the listener.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.schoolTeacherLive.R;

public class BabyWorkListActivity_ViewBinding<T extends BabyWorkListActivity> implements Unbinder {
  protected T target;

  private View mBtnLeftView;

  public BabyWorkListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvMaterialname = finder.findRequiredViewAsType(source, R.id.tv_materialname, "field 'mTvMaterialname'", TextView.class);
    // The view with this id must be an XRecyclerView, because the lookup requires that type.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    View view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    mBtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMaterialname = null;
    target.mRecyclerView = null;

    mBtnLeftView.setOnClickListener(null);
    mBtnLeftView = null;

    this.target = null;
  }
}
