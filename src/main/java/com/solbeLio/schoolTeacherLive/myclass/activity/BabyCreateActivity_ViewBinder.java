/*
 * Creates a BabyCreateActivity_ViewBinding for the given target, finder and source, and returns it
 * as the Unbinder that later releases those bindings.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyCreateActivity_ViewBinder implements ViewBinder<BabyCreateActivity> {
  @Override public Unbinder bind(Finder finder, BabyCreateActivity target, Object source) {
    return new BabyCreateActivity_ViewBinding<>(target, finder, source);
  }
}
