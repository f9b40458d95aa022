/*
 * Assigns IntegralIntroductionActivity's ivLeft and tvTitle from the views with those ids in
 * source, both of them required, and attaches no click listeners. unbind nulls both fields and
 * clears target, so a second call throws IllegalStateException.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class IntegralIntroductionActivity_ViewBinding<T extends IntegralIntroductionActivity> implements Unbinder {
  protected T target;

  public IntegralIntroductionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;

    this.target = null;
  }
}
