/*
 * Creates the ForgetPasswordActivity_ViewBinding for a target; the returned Unbinder releases
 * those bindings and their listeners.
 */
package com.solbeLio.schoolTeacherLive.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPasswordActivity_ViewBinder implements ViewBinder<ForgetPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetPasswordActivity target, Object source) {
    return new ForgetPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
