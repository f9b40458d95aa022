/*
 * Lets ButterKnife bind a HiCourseBookActivity by returning the HiCourseBookActivity_ViewBinding
 * that looks up its three views.
 */
package com.solbeLio.schoolTeacherLive.hicourse.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseBookActivity_ViewBinder implements ViewBinder<HiCourseBookActivity> {
  @Override public Unbinder bind(Finder finder, HiCourseBookActivity target, Object source) {
    return new HiCourseBookActivity_ViewBinding<>(target, finder, source);
  }
}
