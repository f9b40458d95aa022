/*
 * Binds views for PersonalInfoActivity: bind() returns a new PersonalInfoActivity_ViewBinding,
 * built from the target, finder and source, as its Unbinder.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfoActivity_ViewBinder implements ViewBinder<PersonalInfoActivity> {
  @Override public Unbinder bind(Finder finder, PersonalInfoActivity target, Object source) {
    return new PersonalInfoActivity_ViewBinding<>(target, finder, source);
  }
}
