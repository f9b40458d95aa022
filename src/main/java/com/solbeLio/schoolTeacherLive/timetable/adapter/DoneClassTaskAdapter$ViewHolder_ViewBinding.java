/*
 * Finds the avatar, choose mark and name views of a DoneClassTaskAdapter.ViewHolder in the source
 * by id, checks their types and stores them on the holder; unbind nulls those fields and the
 * target. The view set matches ClassTaskAdapter's, as both holders use the item_class_task layout.
 */
package com.solbeLio.schoolTeacherLive.timetable.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.schoolTeacherLive.R;

public class DoneClassTaskAdapter$ViewHolder_ViewBinding<T extends DoneClassTaskAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DoneClassTaskAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBaby = finder.findRequiredViewAsType(source, R.id.iv_baby, "field 'ivBaby'", SimpleDraweeView.class);
    target.ivChoose = finder.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.tvBabyName = finder.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'tvBabyName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBaby = null;
    target.ivChoose = null;
    target.tvBabyName = null;

    this.target = null;
  }
}
