/*
 * Creates an ImproveInfoActivity_ViewBinding for the target and source; that object performs the
 * view lookups and click wiring.
 */
package com.solbeLio.schoolTeacherLive.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ImproveInfoActivity_ViewBinder implements ViewBinder<ImproveInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ImproveInfoActivity target, Object source) {
    return new ImproveInfoActivity_ViewBinding<>(target, finder, source);
  }
}
