/*
 * Links TimeTableFragment to Butter Knife: bind wraps the target, finder and source in a new
 * TimeTableFragment_ViewBinding and returns it as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.timetable.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimeTableFragment_ViewBinder implements ViewBinder<TimeTableFragment> {
  @Override public Unbinder bind(Finder finder, TimeTableFragment target, Object source) {
    return new TimeTableFragment_ViewBinding<>(target, finder, source);
  }
}
