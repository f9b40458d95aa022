/*
 * Implements ButterKnife's ViewBinder for SettingFragment by creating a
 * SettingFragment_ViewBinding for the given target and view source; the returned object is the
 * Unbinder.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingFragment_ViewBinder implements ViewBinder<SettingFragment> {
  @Override public Unbinder bind(Finder finder, SettingFragment target, Object source) {
    return new SettingFragment_ViewBinding<>(target, finder, source);
  }
}
