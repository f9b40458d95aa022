/*
 * Binds the report activity's view fields and its two click handlers from the layout source, and
 * undoes both in unbind. The constructor looks up each required view by id and stores it on the
 * target. The two click views are also kept here so that unbind can detach their listeners. unbind
 * works only once: a second call finds target null and throws.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.monthgrowth.ui.RadarMapView;

public class MonthlyGrowthReportActivity_ViewBinding<T extends MonthlyGrowthReportActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listeners set in the constructor.
   */
  private View llSpinerClassView;
  private View relativeLayout3View;

  public MonthlyGrowthReportActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvClassName = finder.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.ivSpinerMonthFlag = finder.findRequiredViewAsType(source, R.id.iv_spinner_month_flag, "field 'ivSpinerMonthFlag'", ImageView.class);
    target.llSpinerMonth = finder.findRequiredView(source, R.id.ll_spiner_month, "field 'llSpinerMonth'");
    target.mIvRadarMapView = finder.findRequiredViewAsType(source, R.id.radarMapView, "field 'mIvRadarMapView'", RadarMapView.class);
    target.mIvGrowth = finder.findRequiredViewAsType(source, R.id.iv_growth, "field 'mIvGrowth'", ImageView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMoreWork = finder.findRequiredViewAsType(source, R.id.tv_more_work, "field 'mTvMoreWork'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_spiner_class, "method 'onClick'");
    llSpinerClassView = view;
    // Debounced listener that forwards to the activity's onClick, which does nothing for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    relativeLayout3View = view;
    // Forwards back-button clicks to onClick, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each bound field so the activity no longer holds its views after unbinding.
    target.tvClassName = null;
    target.tvMonth = null;
    target.ivSpinerMonthFlag = null;
    target.llSpinerMonth = null;
    target.mIvRadarMapView = null;
    target.mIvGrowth = null;
    target.ivHead = null;
    target.mRecyclerView = null;
    target.mTvMoreWork = null;

    llSpinerClassView.setOnClickListener(null);
    llSpinerClassView = null;
    relativeLayout3View.setOnClickListener(null);
    relativeLayout3View = null;

    this.target = null;
  }
}
