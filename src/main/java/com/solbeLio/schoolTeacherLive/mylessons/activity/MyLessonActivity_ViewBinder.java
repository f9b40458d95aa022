/*
 * Implements ViewBinder for MyLessonActivity by constructing a MyLessonActivity_ViewBinding and
 * returning it as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLessonActivity_ViewBinder implements ViewBinder<MyLessonActivity> {
@Override public Unbinder bind(Finder finder, MyLessonActivity target, Object source) { return new MyLessonActivity_ViewBinding<>(target, finder, source); }
}
