/*
 * Factory that ButterKnife calls to bind an UpdatePhoneNoActivity, returning an
 * UpdatePhoneNoActivity_ViewBinding built for the target and source.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdatePhoneNoActivity_ViewBinder implements ViewBinder<UpdatePhoneNoActivity> {
  @Override public Unbinder bind(Finder finder, UpdatePhoneNoActivity target, Object source) {
    return new UpdatePhoneNoActivity_ViewBinding<>(target, finder, source);
  }
}
