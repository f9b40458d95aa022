/*
 * Connects ParentAddActivity to its view bindings by creating a ParentAddActivity_ViewBinding for
 * the given target and view source.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParentAddActivity_ViewBinder implements ViewBinder<ParentAddActivity> {
  @Override
  public Unbinder bind(Finder finder, ParentAddActivity target, Object source) {
    return new ParentAddActivity_ViewBinding<>(target, finder, source);
  }
}
