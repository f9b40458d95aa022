/*
 * Connects FragmentUkeyScan to ButterKnife by creating a FragmentUkeyScan_ViewBinding whenever the
 * fragment is bound.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentUkeyScan_ViewBinder implements ViewBinder<FragmentUkeyScan> {
  @Override
  public Unbinder bind(Finder finder, FragmentUkeyScan target, Object source) {
    return new FragmentUkeyScan_ViewBinding<>(target, finder, source);
  }
}
