/*
 * Gives ButterKnife a factory that binds a ParentItemAdapter.ViewHolder by building its
 * ViewBinding for the given source.
 */
package com.solbeLio.schoolTeacherLive.myclass.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParentItemAdapter$ViewHolder_ViewBinder implements ViewBinder<ParentItemAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ParentItemAdapter.ViewHolder target, Object source) {
    return new ParentItemAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
