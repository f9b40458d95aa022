/*
 * Looks up the four row views by id, stores them on the holder, and later clears them again. The
 * binding keeps a reference to the holder until unbind runs, and unbind can succeed only once.
 */
package com.solbeLio.schoolTeacherLive.myclass.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;

public class BabyRelevanceAdapter$ViewHolder_ViewBinding<T extends BabyRelevanceAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BabyRelevanceAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type makes the finder fail.
    // The quoted field name identifies the field in that error.
    target.llBaby = finder.findRequiredViewAsType(source, R.id.ll_baby, "field 'llBaby'", LinearLayout.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCreateTip = finder.findRequiredViewAsType(source, R.id.tv_create_tip, "field 'tvCreateTip'", TextView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBaby = null;
    target.tvName = null;
    target.tvCreateTip = null;
    target.ivHead = null;

    // Dropping the holder here makes any second unbind call throw the exception above.
    this.target = null;
  }
}
