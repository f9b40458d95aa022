/*
 * Implements ViewBinder for BabyWorkDetailActivity by building a
 * BabyWorkDetailActivity_ViewBinding, which does all lookups when constructed and is returned as
 * the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyWorkDetailActivity_ViewBinder implements ViewBinder<BabyWorkDetailActivity> {
@Override public Unbinder bind(Finder finder, BabyWorkDetailActivity target, Object source) { return new BabyWorkDetailActivity_ViewBinding<>(target, finder, source); }
}
