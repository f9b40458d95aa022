/*
 * Supplies Butter Knife with the binder for HiCourseItemAdapter.ViewHolder; bind builds the
 * binding that sets, and later clears, the holder's two view fields.
 */
package com.solbeLio.schoolTeacherLive.hicourse.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HiCourseItemAdapter$ViewHolder_ViewBinder
  implements ViewBinder<HiCourseItemAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HiCourseItemAdapter.ViewHolder target, Object source) {
    return new HiCourseItemAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
