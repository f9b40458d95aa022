/*
 * Looks up each view of BlueToothSearchActivity by id in source, casts it to the field's type and
 * assigns it to the target; the lookups require every view to be present. btn_open is found once,
 * cast for btnOpen, kept in a field and given a debouncing listener that forwards to
 * target.onClick, where the activity's type switch decides the action. unbind reverses this: it
 * nulls every view field, detaches that listener and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.solbeLio.schoolTeacherLive.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class BlueToothSearchActivity_ViewBinding<T extends BlueToothSearchActivity> implements Unbinder {
  protected T target;

  private View view2131624138;

  public BlueToothSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvInputCode = finder.findRequiredViewAsType(source, R.id.tv_input_code, "field 'tvInputCode'", TextView.class);
    target.llSchoolInfo = finder.findRequiredViewAsType(source, R.id.ll_school_info, "field 'llSchoolInfo'", LinearLayout.class);
    target.tvSchoolInfo = finder.findRequiredViewAsType(source, R.id.tv_school_info, "field 'tvSchoolInfo'", TextView.class);
    // The raw view is kept because unbind needs it to remove the click listener.
    view = finder.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onClick'");
    target.btnOpen = finder.castView(view, R.id.btn_open, "field 'btnOpen'", TextView.class);
    view2131624138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.tvInputCode = null;
    target.llSchoolInfo = null;
    target.tvSchoolInfo = null;
    target.btnOpen = null;
    target.ivIcon = null;
    target.tvCode = null;

    view2131624138.setOnClickListener(null);
    view2131624138 = null;

    this.target = null;
  }
}
