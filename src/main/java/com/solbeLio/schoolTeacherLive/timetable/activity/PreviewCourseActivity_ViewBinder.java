/*
 * Butter Knife entry point for PreviewCourseActivity: bind builds a
 * PreviewCourseActivity_ViewBinding, which assigns the activity's view fields and later clears
 * them through unbind.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewCourseActivity_ViewBinder implements ViewBinder<PreviewCourseActivity> {
  @Override public Unbinder bind(Finder finder, PreviewCourseActivity target, Object source) {
    return new PreviewCourseActivity_ViewBinding<>(target, finder, source);
  }
}
