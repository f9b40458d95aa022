/*
 * Implements ViewBinder for TakeGradeActivity by constructing a TakeGradeActivity_ViewBinding and
 * returning it as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TakeGradeActivity_ViewBinder implements ViewBinder<TakeGradeActivity> {
@Override public Unbinder bind(Finder finder, TakeGradeActivity target, Object source) { return new TakeGradeActivity_ViewBinding<>(target, finder, source); }
}
