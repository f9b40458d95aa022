/*
 * Supplies Butter Knife with the binder for HiCourseBookAdapter.ViewHolder; bind returns a new
 * binding that fills, and later clears, the holder's four view fields.
 */
package com.solbeLio.schoolTeacherLive.hicourse.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseBookAdapter$ViewHolder_ViewBinder
  implements ViewBinder<HiCourseBookAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HiCourseBookAdapter.ViewHolder target, Object source) {
    return new HiCourseBookAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
