/*
 * Connects the adapter's row holder to ButterKnife: bind passes the holder, finder and source view
 * to a new binding object that fills the holder's view fields.
 */
package com.solbeLio.schoolTeacherLive.myclass.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BabyRelevanceAdapter$ViewHolder_ViewBinder
  implements ViewBinder<BabyRelevanceAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BabyRelevanceAdapter.ViewHolder target, Object source) {
    return new BabyRelevanceAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
