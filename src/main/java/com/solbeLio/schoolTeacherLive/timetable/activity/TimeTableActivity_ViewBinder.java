/*
 * Butter Knife entry point for TimeTableActivity: bind hands the target, finder and source to a
 * new TimeTableActivity_ViewBinding and returns it as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimeTableActivity_ViewBinder implements ViewBinder<TimeTableActivity> {
  @Override public Unbinder bind(Finder finder, TimeTableActivity target, Object source) {
    return new TimeTableActivity_ViewBinding<>(target, finder, source);
  }
}
