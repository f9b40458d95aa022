/*
 * Builds MonthEvaluationActivity_ViewBinding for a target activity and returns it as the Unbinder
 * that clears its views.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthEvaluationActivity_ViewBinder implements ViewBinder<MonthEvaluationActivity> {
  @Override
  public Unbinder bind(Finder finder, MonthEvaluationActivity target, Object source) {
    return new MonthEvaluationActivity_ViewBinding<>(target, finder, source);
  }
}
