/*
 * Fills the seven view fields of MonthEvaluationActivity from the layout, each checked for its
 * expected type. unbind nulls those fields and the target. No listeners are attached here; the
 * activity sets its own clicks in initView.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;

public class MonthEvaluationActivity_ViewBinding<T extends MonthEvaluationActivity> implements Unbinder {
  protected T target;

  public MonthEvaluationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // naming the field in the error.
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMoreWork = finder.findRequiredViewAsType(source, R.id.tv_more_work, "field 'mTvMoreWork'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing twice throws, because target becomes null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvMonth = null;
    target.ivHead = null;
    target.tvName = null;
    target.mRecyclerView = null;
    target.mTvMoreWork = null;

    this.target = null;
  }
}
