/*
 * Connects MyClassActivity to its view bindings by creating a MyClassActivity_ViewBinding for the
 * given target and view source.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyClassActivity_ViewBinder implements ViewBinder<MyClassActivity> {
  @Override
  public Unbinder bind(Finder finder, MyClassActivity target, Object source) {
    return new MyClassActivity_ViewBinding<>(target, finder, source);
  }
}
