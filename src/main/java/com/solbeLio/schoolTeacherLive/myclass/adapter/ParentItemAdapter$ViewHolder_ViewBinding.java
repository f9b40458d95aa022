/*
 * Finds each view that ParentItemAdapter.ViewHolder needs by id in the source and assigns it to
 * the matching holder field, then clears those fields again on unbind. The findRequired lookups
 * fail when a view is absent, and the quoted field name helps identify which binding failed.
 * Unbind works once: target is nulled afterwards, so a second call throws IllegalStateException.
 */
package com.solbeLio.schoolTeacherLive.myclass.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;

public class ParentItemAdapter$ViewHolder_ViewBinding<T extends ParentItemAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind, and its null value marks bindings that are already
   * cleared.
   */
  protected T target;

  public ParentItemAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.ivMainPrent = finder.findRequiredViewAsType(source, R.id.iv_main_parent, "field 'ivMainPrent'", ImageView.class);
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.layout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPhone = null;
    target.ivHead = null;
    target.ivMainPrent = null;
    target.lineBottom = null;
    target.layout = null;

    this.target = null;
  }
}
