/*
 * Creates the view binding for an IntegralIntroductionActivity from source; unbinding the returned
 * object sets its two view fields back to null.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralIntroductionActivity_ViewBinder implements ViewBinder<IntegralIntroductionActivity> {
    @Override
    public Unbinder bind(Finder finder, IntegralIntroductionActivity target, Object source) {
        return new IntegralIntroductionActivity_ViewBinding<>(target, finder, source);
    }
}
