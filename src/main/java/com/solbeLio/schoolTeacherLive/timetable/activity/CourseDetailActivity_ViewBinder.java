/*
 * Butter Knife entry point for CourseDetailActivity: bind hands the target, finder and source to a
 * new CourseDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CourseDetailActivity_ViewBinder implements ViewBinder<CourseDetailActivity> {
  @Override public Unbinder bind(Finder finder, CourseDetailActivity target, Object source) {
    return new CourseDetailActivity_ViewBinding<>(target, finder, source);
  }
}
