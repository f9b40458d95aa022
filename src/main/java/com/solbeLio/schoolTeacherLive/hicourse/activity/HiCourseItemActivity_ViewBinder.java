/*
 * Lets ButterKnife bind a HiCourseItemActivity by returning a HiCourseItemActivity_ViewBinding for
 * it.
 */
package com.solbeLio.schoolTeacherLive.hicourse.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseItemActivity_ViewBinder implements ViewBinder<HiCourseItemActivity> {
  @Override public Unbinder bind(Finder finder, HiCourseItemActivity target, Object source) {
    return new HiCourseItemActivity_ViewBinding<>(target, finder, source);
  }
}
