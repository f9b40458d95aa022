/*
 * Builds a ClassFragment_ViewBinding for a target fragment and its view source, and returns it as
 * the Unbinder that later releases those bindings.
 */
package com.solbeLio.schoolTeacherLive.myclass.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassFragment_ViewBinder implements ViewBinder<ClassFragment> {
  @Override public Unbinder bind(Finder finder, ClassFragment target, Object source) {
    return new ClassFragment_ViewBinding<>(target, finder, source);
  }
}
