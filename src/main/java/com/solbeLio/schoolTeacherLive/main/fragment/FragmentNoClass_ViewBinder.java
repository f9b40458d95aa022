/*
 * Connects FragmentNoClass to ButterKnife by creating a FragmentNoClass_ViewBinding whenever the
 * fragment is bound.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentNoClass_ViewBinder implements ViewBinder<FragmentNoClass> {
  @Override
  public Unbinder bind(Finder finder, FragmentNoClass target, Object source) {
    return new FragmentNoClass_ViewBinding<>(target, finder, source);
  }
}
