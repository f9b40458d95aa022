/*
 * Wires MallExchangeActivity's views: iv_left goes into ivLeft with its clicks routed to the
 * activity's onClick, and tv_title goes into tvTitle. unbind undoes both and may run only once.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class MallExchangeActivity_ViewBinding<T extends MallExchangeActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener from iv_left after the activity's field has been
   * cleared.
   */
  private View ivLeftView;

  public MallExchangeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
