/*
 * Creates a new binding for an AddClassActivity each time binding runs, returning it as the
 * Unbinder.
 */
package com.solbeLio.schoolTeacherLive.login.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddClassActivity_ViewBinder implements ViewBinder<AddClassActivity> {
  @Override
  public Unbinder bind(final Finder finder, final AddClassActivity target, Object source) {
    return new AddClassActivity_ViewBinding<>(target, finder, source);
  }
}
