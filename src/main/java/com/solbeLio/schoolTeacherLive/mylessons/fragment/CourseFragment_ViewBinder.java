/*
 * Butter Knife entry point that binds a CourseFragment by creating its view binding, whose
 * constructor does all the view lookups.
 */
package com.solbeLio.schoolTeacherLive.mylessons.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseFragment_ViewBinder implements ViewBinder<CourseFragment> {
  @Override public Unbinder bind(Finder finder, CourseFragment target, Object source) {
    return new CourseFragment_ViewBinding<>(target, finder, source);
  }
}
