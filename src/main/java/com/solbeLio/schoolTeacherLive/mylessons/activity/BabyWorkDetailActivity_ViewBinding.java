/*
 * Attaches BabyWorkDetailActivity's views to its fields, routes its clicks, and later undoes both.
 * The constructor looks up each view by id in source through the Finder and assigns the target's
 * eight view fields. It also gives the photo, share and back views listeners that call the
 * target's onClick. Those three views are kept here so that unbind can remove their listeners
 * after it has cleared the target's fields.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class BabyWorkDetailActivity_ViewBinding<T extends BabyWorkDetailActivity> implements Unbinder {
  protected T target;

  private View mIvWorkView;

  private View mBtnRightView;

  private View mBtnLeftView;

  public BabyWorkDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvtSubjectname = finder.findRequiredViewAsType(source, R.id.tv_subjectname, "field 'mTvtSubjectname'", TextView.class);
    target.mTvMaterialname = finder.findRequiredViewAsType(source, R.id.tv_materialname, "field 'mTvMaterialname'", TextView.class);
    // iv_work is both a field and a click source, so it is found once, cast to ImageView, and also
    // remembered in mIvWorkView.
    View view = finder.findRequiredView(source, R.id.iv_work, "field 'mIvWork' and method 'onClick'");
    target.mIvWork = finder.castView(view, R.id.iv_work, "field 'mIvWork'", ImageView.class);
    mIvWorkView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which forwards
    // the view to the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvBabyName = finder.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'mTvBabyName'", TextView.class);
    target.mTvSchoolName = finder.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = view;
    mBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_left has no field on the activity; it is bound only to deliver back clicks to onClick,
    // which finishes the screen.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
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
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvtSubjectname = null;
    target.mTvMaterialname = null;
    target.mIvWork = null;
    target.mTvTime = null;
    target.mTvComment = null;
    target.mTvBabyName = null;
    target.mTvSchoolName = null;
    target.mBtnRight = null;

    mIvWorkView.setOnClickListener(null);
    mIvWorkView = null;
    mBtnRightView.setOnClickListener(null);
    mBtnRightView = null;
    mBtnLeftView.setOnClickListener(null);
    mBtnLeftView = null;

    this.target = null;
  }
}
