/*
 * Lets ButterKnife bind a ClassTaskAdapter.ViewHolder: bind hands the holder, finder and source to
 * a new ClassTaskAdapter$ViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.timetable.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassTaskAdapter$ViewHolder_ViewBinder implements ViewBinder<ClassTaskAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ClassTaskAdapter.ViewHolder target, Object source) {
    return new ClassTaskAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
