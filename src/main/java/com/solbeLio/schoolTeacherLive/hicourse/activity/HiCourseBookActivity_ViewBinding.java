/*
 * Fills HiCourseBookActivity's tab strip, pager and back-button fields from its layout by id and
 * type, and clears them again on unbind. No click listeners are attached here; the activity sets
 * the back button's listener itself in init.
 */
package com.solbeLio.schoolTeacherLive.hicourse.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class HiCourseBookActivity_ViewBinding<T extends HiCourseBookActivity> implements Unbinder {
  protected T target;

  public HiCourseBookActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tl_top_tab, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_view, "field 'viewPager'", ViewPager.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.ivBack = null;

    this.target = null;
  }
}
