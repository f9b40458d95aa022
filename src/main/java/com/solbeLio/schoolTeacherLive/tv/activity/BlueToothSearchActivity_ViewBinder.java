/*
 * Gives ButterKnife a BlueToothSearchActivity_ViewBinding that fills the target's view fields from
 * source.
 */
package com.solbeLio.schoolTeacherLive.tv.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlueToothSearchActivity_ViewBinder implements ViewBinder<BlueToothSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, BlueToothSearchActivity target, Object source) {
    return new BlueToothSearchActivity_ViewBinding<>(target, finder, source);
  }
}
