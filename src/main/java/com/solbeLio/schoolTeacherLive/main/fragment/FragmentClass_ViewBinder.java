/*
 * Plugs the FragmentClass view binding into ButterKnife's binder lookup by returning a new
 * FragmentClass_ViewBinding for each bind request.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentClass_ViewBinder implements ViewBinder<FragmentClass> {
  @Override
  public Unbinder bind(Finder finder, FragmentClass target, Object source) {
    return new FragmentClass_ViewBinding<>(target, finder, source);
  }
}
