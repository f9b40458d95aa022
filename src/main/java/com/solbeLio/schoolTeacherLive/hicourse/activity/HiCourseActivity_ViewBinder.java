/*
 * Lets ButterKnife bind a HiCourseActivity by returning a HiCourseActivity_ViewBinding for it,
 * which performs all the lookups.
 */
package com.solbeLio.schoolTeacherLive.hicourse.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseActivity_ViewBinder implements ViewBinder<HiCourseActivity> {
  @Override public Unbinder bind(Finder finder, HiCourseActivity target, Object source) {
    return new HiCourseActivity_ViewBinding<>(target, finder, source);
  }
}
