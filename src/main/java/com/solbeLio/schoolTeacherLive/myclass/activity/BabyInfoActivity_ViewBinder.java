/*
 * Creates a BabyInfoActivity_ViewBinding for a BabyInfoActivity target and returns it as the
 * Unbinder used to release those bindings.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyInfoActivity_ViewBinder implements ViewBinder<BabyInfoActivity> {
  @Override public Unbinder bind(Finder finder, BabyInfoActivity target, Object source) {
    return new BabyInfoActivity_ViewBinding<>(target, finder, source);
  }
}
