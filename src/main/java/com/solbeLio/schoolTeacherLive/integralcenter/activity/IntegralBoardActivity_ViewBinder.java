/*
 * Creates the view binding for an IntegralBoardActivity from source; the returned Unbinder undoes
 * the field assignments and the click listener.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralBoardActivity_ViewBinder implements ViewBinder<IntegralBoardActivity> {
    @Override
    public Unbinder bind(Finder finder, IntegralBoardActivity target, Object source) {
        return new IntegralBoardActivity_ViewBinding<>(target, finder, source);
    }
}
