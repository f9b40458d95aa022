/*
 * Connects FragmentNoPass to ButterKnife by creating a FragmentNoPass_ViewBinding whenever the
 * fragment is bound.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentNoPass_ViewBinder implements ViewBinder<FragmentNoPass> {
  @Override
  public Unbinder bind(Finder finder, FragmentNoPass target, Object source) {
    return new FragmentNoPass_ViewBinding<>(target, finder, source);
  }
}
