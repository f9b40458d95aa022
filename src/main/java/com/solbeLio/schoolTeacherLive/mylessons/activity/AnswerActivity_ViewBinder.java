/*
 * Butter Knife entry point that wraps an AnswerActivity in an AnswerActivity_ViewBinding, which
 * does all view lookups in its constructor.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnswerActivity_ViewBinder implements ViewBinder<AnswerActivity> {
  @Override public Unbinder bind(Finder finder, AnswerActivity target, Object source) {
    return new AnswerActivity_ViewBinding<>(target, finder, source);
  }
}
