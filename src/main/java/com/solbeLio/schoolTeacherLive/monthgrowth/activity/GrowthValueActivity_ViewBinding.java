/*
 * Fills the view fields of GrowthValueActivity from the layout and sends clicks on the class row
 * and back button to its onClick. unbind later nulls those fields, removes both click listeners
 * and drops the target. A binding can be cleared only once.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.monthgrowth.ui.HistogramView;

public class GrowthValueActivity_ViewBinding<T extends GrowthValueActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View view2131624169;

  private View view2131624149;

  public GrowthValueActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.ll_spiner_class, "field 'llSpinerClass' and method 'onClick'");
    target.llSpinerClass = view;
    view2131624169 = view;
    // The debouncing listener drops repeat taps that arrive before the first is handled, then
    // forwards to target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClassName = finder.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.ivSpinerClassFlag = finder.findRequiredViewAsType(source, R.id.iv_spinner_class_flag, "field 'ivSpinerClassFlag'", ImageView.class);
    target.tvMonth = finder.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.ivSpinerMonthFlag = finder.findRequiredViewAsType(source, R.id.iv_spinner_month_flag, "field 'ivSpinerMonthFlag'", ImageView.class);
    target.llSpinerMonth = finder.findRequiredView(source, R.id.ll_spiner_month, "field 'llSpinerMonth'");
    target.mNext = finder.findRequiredView(source, R.id.ll_bottom_next, "field 'mNext'");
    target.mIvGrowth = finder.findRequiredViewAsType(source, R.id.iv_growth, "field 'mIvGrowth'", ImageView.class);
    target.mIvGrowthHistogram = finder.findRequiredViewAsType(source, R.id.iv_growth_histogram, "field 'mIvGrowthHistogram'", HistogramView.class);
    // btn_left only feeds onClick and sets no field, so the variable view is reused for it.
    view = finder.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    view2131624149 = view;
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
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSpinerClass = null;
    target.tvClassName = null;
    target.ivSpinerClassFlag = null;
    target.tvMonth = null;
    target.ivSpinerMonthFlag = null;
    target.llSpinerMonth = null;
    target.mNext = null;
    target.mIvGrowth = null;
    target.mIvGrowthHistogram = null;

    // Removing the listeners stops them holding the target through their closures.
    view2131624169.setOnClickListener(null);
    view2131624169 = null;
    view2131624149.setOnClickListener(null);
    view2131624149 = null;

    this.target = null;
  }
}
