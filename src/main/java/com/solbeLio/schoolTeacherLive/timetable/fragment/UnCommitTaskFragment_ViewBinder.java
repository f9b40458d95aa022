/*
 * Links UnCommitTaskFragment to Butter Knife: bind wraps the target, finder and source in a new
 * UnCommitTaskFragment_ViewBinding and returns it as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.timetable.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UnCommitTaskFragment_ViewBinder implements ViewBinder<UnCommitTaskFragment> {
  @Override public Unbinder bind(Finder finder, UnCommitTaskFragment target, Object source) {
    return new UnCommitTaskFragment_ViewBinding<>(target, finder, source);
  }
}
