/*
 * Looks up SettingFragment's five views by id in the source, assigns them to its fields and sends
 * clicks on iv_right to the fragment's onClick; unbind reverses all of this. Each lookup is
 * required, so a missing id or wrong view type fails inside the constructor rather than leaving a
 * null field. unbind works once only: it nulls target, and a second call throws
 * IllegalStateException.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  private View ivRightView;

  public SettingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the ivRight field and the click handler, so the view is also kept in
    // ivRightView for unbind to detach the listener.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivRight = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvEmail = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
