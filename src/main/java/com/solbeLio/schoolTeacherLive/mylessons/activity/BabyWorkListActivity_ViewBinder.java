/*
 * Implements ViewBinder for BabyWorkListActivity by constructing a
 * BabyWorkListActivity_ViewBinding and returning it as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyWorkListActivity_ViewBinder implements ViewBinder<BabyWorkListActivity> {
@Override public Unbinder bind(Finder finder, BabyWorkListActivity target, Object source) { return new BabyWorkListActivity_ViewBinding<>(target, finder, source); }
}
