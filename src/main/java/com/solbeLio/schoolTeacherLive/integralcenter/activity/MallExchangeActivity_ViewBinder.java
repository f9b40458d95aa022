/*
 * Creates the view binding for a MallExchangeActivity from source and returns it as the Unbinder
 * that later releases those views.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MallExchangeActivity_ViewBinder implements ViewBinder<MallExchangeActivity> {
    @Override
    public Unbinder bind(Finder finder, MallExchangeActivity target, Object source) {
        return new MallExchangeActivity_ViewBinding<>(target, finder, source);
    }
}
