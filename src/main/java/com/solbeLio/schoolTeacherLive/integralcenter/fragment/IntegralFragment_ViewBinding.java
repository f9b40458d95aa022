/*
 * Wires IntegralFragment's annotated fields to views found by id in the source and routes clicks
 * on iv_task to the fragment's onClick. unbind reverses this by clearing every field and the click
 * listener. A second unbind call throws, because the target reference is already gone.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class IntegralFragment_ViewBinding<T extends IntegralFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are nulled.
   */
  private View ivTaskView;

  public IntegralFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvTeacherTask = finder.findRequiredViewAsType(source, R.id.rv_teacher_task, "field 'rvTeacherTask'", RecyclerView.class);
    target.llNoScore = finder.findRequiredViewAsType(source, R.id.ll_integral_no_score, "field 'llNoScore'", LinearLayout.class);
    View view;
    // iv_task is looked up once and serves both as the ivTask field and as the click source.
    view = finder.findRequiredView(source, R.id.iv_task, "field 'ivTask' and method 'onClick'");
    target.ivTask = finder.castView(view, R.id.iv_task, "field 'ivTask'", ImageView.class);
    ivTaskView = view;
    // DebouncingOnClickListener drops taps arriving in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurrrentInfo = finder.findRequiredViewAsType(source, R.id.tv_current_info, "field 'tvCurrrentInfo'", TextView.class);
    target.mEmpty = finder.findRequiredView(source, R.id.ll_empty, "field 'mEmpty'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTeacherTask = null;
    target.llNoScore = null;
    target.ivTask = null;
    target.tvCurrrentInfo = null;
    target.mEmpty = null;

    ivTaskView.setOnClickListener(null);
    ivTaskView = null;

    this.target = null;
  }
}
