/*
 * Lets ButterKnife bind a DoneClassTaskAdapter.ViewHolder: bind hands the holder, finder and
 * source to a new DoneClassTaskAdapter$ViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.timetable.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DoneClassTaskAdapter$ViewHolder_ViewBinder implements ViewBinder<DoneClassTaskAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, DoneClassTaskAdapter.ViewHolder target, Object source) {
    return new DoneClassTaskAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
