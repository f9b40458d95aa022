/*
 * Binds fourteen views of TakeGradeActivity's layout to its fields. Two of them, the back button
 * and the iv_take_pick_back image, are wired to its onClick through debounced listeners. Those two
 * views are kept in this object so unbind can remove their listeners after nulling every field.
 * Once target is cleared, unbind refuses to run a second time.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.camera.CameraSurfaceView;
import com.solbeLio.schoolTeacherLive.base.fresco.zoomable.ZoomableDraweeView;
import com.solbeLio.schoolTeacherLive.base.ui.CustomTextView;

public class TakeGradeActivity_ViewBinding<T extends TakeGradeActivity> implements Unbinder {
  protected T target;

  private View mBtnLeftView;

  private View mPickBackView;

  public TakeGradeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // btn_left is both a field and a click source, so it is found once, cast to ImageView, and
    // also remembered in mBtnLeftView.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = finder.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    mBtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mBtnRight is only bound here as a CustomTextView; this binding attaches no click listener to
    // it.
    target.mBtnRight = finder.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", CustomTextView.class);
    target.mTvtSubjectname = finder.findRequiredViewAsType(source, R.id.tv_subjectname, "field 'mTvtSubjectname'", TextView.class);
    target.mTvMaterialname = finder.findRequiredViewAsType(source, R.id.tv_materialname, "field 'mTvMaterialname'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // mTopLayout, mFlCamarelay and mFlBabyPhoto are bound as plain Views with no type check. The
    // other fields must match the class passed to findRequiredViewAsType.
    target.mTopLayout = finder.findRequiredView(source, R.id.fl_top, "field 'mTopLayout'");
    target.mTvPickProgress = finder.findRequiredViewAsType(source, R.id.tv_pick_progress, "field 'mTvPickProgress'", TextView.class);
    target.mCameraSfv = finder.findRequiredViewAsType(source, R.id.surface, "field 'mCameraSfv'", CameraSurfaceView.class);
    // The iv_take_pick_back view receives the second of the two listeners, which forwards to the
    // same onClick as the back button.
    view = finder.findRequiredView(source, R.id.iv_take_pick_back, "field 'mPickBack' and method 'onClick'");
    target.mPickBack = finder.castView(view, R.id.iv_take_pick_back, "field 'mPickBack'", ImageView.class);
    mPickBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTakePick and mRePickBtn are bound without listeners here.
    target.mTakePick = finder.findRequiredViewAsType(source, R.id.iv_take_pick, "field 'mTakePick'", ImageView.class);
    target.mFlCamarelay = finder.findRequiredView(source, R.id.camarelay, "field 'mFlCamarelay'");
    target.mFlBabyPhoto = finder.findRequiredView(source, R.id.fl_baby_photo, "field 'mFlBabyPhoto'");
    // The view at iv_photo must be a ZoomableDraweeView, or binding fails.
    target.mIvBabyPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvBabyPhoto'", ZoomableDraweeView.class);
    target.mRePickBtn = finder.findRequiredViewAsType(source, R.id.iv_repick, "field 'mRePickBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvtSubjectname = null;
    target.mTvMaterialname = null;
    target.mRecyclerView = null;
    target.mTopLayout = null;
    target.mTvPickProgress = null;
    target.mCameraSfv = null;
    target.mPickBack = null;
    target.mTakePick = null;
    target.mFlCamarelay = null;
    target.mFlBabyPhoto = null;
    target.mIvBabyPhoto = null;
    target.mRePickBtn = null;

    // Listeners are cleared only on the two views that received them in the constructor.
    mBtnLeftView.setOnClickListener(null);
    mBtnLeftView = null;
    mPickBackView.setOnClickListener(null);
    mPickBackView = null;

    this.target = null;
  }
}
