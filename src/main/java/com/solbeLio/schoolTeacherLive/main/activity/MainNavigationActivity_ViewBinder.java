/*
 * Creates a MainNavigationActivity_ViewBinding for the target activity and view source, and
 * returns it as the Unbinder that later clears those fields.
 */
package com.solbeLio.schoolTeacherLive.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainNavigationActivity_ViewBinder implements ViewBinder<MainNavigationActivity> {
  @Override public Unbinder bind(Finder finder, MainNavigationActivity target, Object source) {
    return new MainNavigationActivity_ViewBinding<>(target, finder, source);
  }
}
