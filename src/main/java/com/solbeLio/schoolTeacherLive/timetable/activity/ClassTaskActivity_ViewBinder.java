/*
 * Gives ButterKnife a ClassTaskActivity_ViewBinding, which wires the activity's views whenever
 * bind is called.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassTaskActivity_ViewBinder implements ViewBinder<ClassTaskActivity> {
  @Override public Unbinder bind(Finder finder, ClassTaskActivity target, Object source) {
    return new ClassTaskActivity_ViewBinding<>(target, finder, source);
  }
}
