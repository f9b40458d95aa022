/*
 * Gives ButterKnife a CheckPhoneNoActivity_ViewBinding that attaches this activity's views to
 * target from source.
 */
package com.solbeLio.schoolTeacherLive.tv.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckPhoneNoActivity_ViewBinder implements ViewBinder<CheckPhoneNoActivity> {
  @Override
  public Unbinder bind(Finder finder, CheckPhoneNoActivity target, Object source) {
    return new CheckPhoneNoActivity_ViewBinding<>(target, finder, source);
  }
}
