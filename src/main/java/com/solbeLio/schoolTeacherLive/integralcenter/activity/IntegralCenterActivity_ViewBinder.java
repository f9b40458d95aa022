/*
 * Creates the view binding for an IntegralCenterActivity from source; unbinding the returned
 * object clears the fields and click listeners it set.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralCenterActivity_ViewBinder implements ViewBinder<IntegralCenterActivity> {
    @Override
    public Unbinder bind(Finder finder, IntegralCenterActivity target, Object source) {
        return new IntegralCenterActivity_ViewBinding<>(target, finder, source);
    }
}
