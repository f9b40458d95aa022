/*
 * Assigns TimeTableActivity's tab layout, view pager and back view by id from the source; unbind
 * nulls them and throws if called twice.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class TimeTableActivity_ViewBinding<T extends TimeTableActivity> implements Unbinder {
  protected T target;

  public TimeTableActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a mismatched type fails here, with the quoted field name in the message.
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.ivBack = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.ivBack = null;

    // Clearing target last is what makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
