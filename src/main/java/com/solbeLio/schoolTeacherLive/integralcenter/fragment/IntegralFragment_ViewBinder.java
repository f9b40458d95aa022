/*
 * Creates the IntegralFragment_ViewBinding for a target fragment and returns it as the Unbinder
 * that later clears the views it bound.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegralFragment_ViewBinder implements ViewBinder<IntegralFragment> {
  @Override
  public Unbinder bind(Finder finder, IntegralFragment target, Object source) {
    return new IntegralFragment_ViewBinding<>(target, finder, source);
  }
}
