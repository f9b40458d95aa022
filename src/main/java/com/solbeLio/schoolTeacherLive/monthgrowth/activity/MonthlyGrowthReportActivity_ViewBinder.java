/*
 * Butter Knife binder for the report activity; it creates the ViewBinding for the given target and
 * source, and that object serves as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthlyGrowthReportActivity_ViewBinder implements ViewBinder<MonthlyGrowthReportActivity> {
    @Override public Unbinder bind(Finder finder, MonthlyGrowthReportActivity target, Object source) {
        return new MonthlyGrowthReportActivity_ViewBinding<>(target, finder, source);
    }
}
