/*
 * Builds a BabyAddActivity_ViewBinding for a BabyAddActivity target, which does all view lookups
 * and listener wiring in its constructor, and returns it as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"unchecked", "UnusedAssignment"})
public final class BabyAddActivity_ViewBinder implements ViewBinder<BabyAddActivity> {
  @Override
  public Unbinder bind(final Finder finder, final BabyAddActivity target, Object source) {
    return new BabyAddActivity_ViewBinding<>(target, finder, source);
  }
}
