/*
 * Creates the SystemMessageActivity binding for the given Finder and source and returns it as the
 * Unbinder that later clears it.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemMessageActivity_ViewBinder implements ViewBinder<SystemMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemMessageActivity target, Object source) {
    return new SystemMessageActivity_ViewBinding<>(target, finder, source);
  }
}
