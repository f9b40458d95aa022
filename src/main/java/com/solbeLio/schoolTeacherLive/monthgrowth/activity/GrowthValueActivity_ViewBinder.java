/*
 * Builds GrowthValueActivity_ViewBinding for a target activity and returns it as the Unbinder used
 * to release its views.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GrowthValueActivity_ViewBinder implements ViewBinder<GrowthValueActivity> {
  @Override
  public Unbinder bind(Finder finder, GrowthValueActivity target, Object source) {
    return new GrowthValueActivity_ViewBinding<>(target, finder, source);
  }
}
