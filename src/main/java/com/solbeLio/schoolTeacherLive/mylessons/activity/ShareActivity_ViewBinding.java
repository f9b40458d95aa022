/*
 * Wires the six clickable views of ShareActivity's layout, namely the four share targets, cancel
 * and the outside area. Each click calls the activity's onClick, which picks the action by view
 * id. No views are stored in the activity; the references kept here exist only so unbind can
 * detach the listeners. Calling unbind a second time throws IllegalStateException.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * One field per bound view; unbind removes each view's listener, then clears the field.
   */
  private View tvWechatView;

  private View tvWechatMomentsView;

  private View tvQqView;

  private View tvQzoneView;

  private View tvCancelView;

  private View llOutsideView;

  public ShareActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id, so the layout must contain all six
    // views.
    view = finder.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    tvWechatView = view;
    // Every listener forwards to the same onClick; the debouncing base class guards against double
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_moments, "method 'onClick'");
    tvWechatMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qzone, "method 'onClick'");
    tvQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_outside, "method 'onClick'");
    llOutsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unlike the MyLessonActivity binding, there are no activity fields to clear, only listeners.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvWechatMomentsView.setOnClickListener(null);
    tvWechatMomentsView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvQzoneView.setOnClickListener(null);
    tvQzoneView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llOutsideView.setOnClickListener(null);
    llOutsideView = null;

    // Clearing target marks the bindings as released, so the check at the top of unbind rejects a
    // second call.
    this.target = null;
  }
}
