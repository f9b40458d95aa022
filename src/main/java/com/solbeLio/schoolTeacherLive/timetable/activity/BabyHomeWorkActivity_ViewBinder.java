/*
 * ButterKnife binder: for each bind of this activity, it returns a new binding that looks up its
 * views from the given source.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyHomeWorkActivity_ViewBinder implements ViewBinder<BabyHomeWorkActivity> {
  @Override
  public Unbinder bind(Finder finder, BabyHomeWorkActivity target, Object source) {
    return new BabyHomeWorkActivity_ViewBinding<>(target, finder, source);
  }
}
