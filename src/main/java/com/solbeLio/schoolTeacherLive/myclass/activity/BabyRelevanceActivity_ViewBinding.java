/*
 * Binds the five view fields of BabyRelevanceActivity, wiring iv_left's click to target.onClick.
 * unbind nulls those fields, removes the listener and drops target. It may be called only once.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class BabyRelevanceActivity_ViewBinding<T extends BabyRelevanceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the iv_left click listener.
   */
  private View view2131624226;

  public BabyRelevanceActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // iv_left is both bound to the ivLeft field and given a click listener, so it is looked up
    // once and then cast.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no handlers, so they are found and cast in one step.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.tvBabyInfo = finder.findRequiredViewAsType(source, R.id.tv_baby_info, "field 'tvBabyInfo'", TextView.class);
    target.rvBaby = finder.findRequiredViewAsType(source, R.id.rv_baby, "field 'rvBaby'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.lineBottom = null;
    target.tvBabyInfo = null;
    target.rvBaby = null;

    // Detaching the listener stops iv_left from calling onClick on the released activity.
    view2131624226.setOnClickListener(null);
    view2131624226 = null;

    this.target = null;
  }
}
