/*
 * Creates a MoreSettingActivity_ViewBinding for the target activity and source; that constructor
 * does the view lookups and click wiring, and the returned Unbinder undoes them.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreSettingActivity_ViewBinder implements ViewBinder<MoreSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, MoreSettingActivity target, Object source) {
    return new MoreSettingActivity_ViewBinding<>(target, finder, source);
  }
}
