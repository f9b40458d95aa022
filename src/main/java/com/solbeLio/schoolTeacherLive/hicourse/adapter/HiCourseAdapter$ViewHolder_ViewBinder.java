/*
 * Supplies Butter Knife with a binder for HiCourseAdapter.ViewHolder; bind creates the binding
 * that fills the holder's view fields from source.
 */
package com.solbeLio.schoolTeacherLive.hicourse.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseAdapter$ViewHolder_ViewBinder
  implements ViewBinder<HiCourseAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HiCourseAdapter.ViewHolder target, Object source) {
    return new HiCourseAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
