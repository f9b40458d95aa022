/*
 * Builds the view binding for the book fragment from the given source and returns it as the
 * Unbinder that later clears those views.
 */
package com.solbeLio.schoolTeacherLive.hicourse.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseBookFragment_ViewBinder implements ViewBinder<HiCourseBookFragment> {
  @Override public Unbinder bind(Finder finder, HiCourseBookFragment target, Object source) {
    return new HiCourseBookFragment_ViewBinding<>(target, finder, source);
  }
}
