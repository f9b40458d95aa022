/*
 * Links AlreadyCommitTaskFragment to Butter Knife: bind wraps the target, finder and source in a
 * new AlreadyCommitTaskFragment_ViewBinding and returns it as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.timetable.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlreadyCommitTaskFragment_ViewBinder implements ViewBinder<AlreadyCommitTaskFragment> {
  @Override public Unbinder bind(Finder finder, AlreadyCommitTaskFragment target, Object source) {
    return new AlreadyCommitTaskFragment_ViewBinding<>(target, finder, source);
  }
}
