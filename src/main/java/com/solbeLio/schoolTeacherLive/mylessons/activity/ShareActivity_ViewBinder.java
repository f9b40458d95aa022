/*
 * Implements ViewBinder for ShareActivity by constructing a ShareActivity_ViewBinding and
 * returning it as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareActivity_ViewBinder implements ViewBinder<ShareActivity> {
@Override public Unbinder bind(Finder finder, ShareActivity target, Object source) { return new ShareActivity_ViewBinding<>(target, finder, source); }
}
