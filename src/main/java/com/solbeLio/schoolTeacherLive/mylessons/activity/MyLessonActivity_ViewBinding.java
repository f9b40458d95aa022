/*
 * Connects MyLessonActivity to its layout. The constructor finds each required view by id, casts
 * it and stores it in the activity's fields. It also makes three clickable views call the
 * activity's onClick. unbind reverses this by clearing the fields and listeners, and a second
 * unbind throws IllegalStateException.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class MyLessonActivity_ViewBinding<T extends MyLessonActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the two fields
   * below.
   */
  private View ivLeftView;

  private View tvLastWeekView;

  private View tvNextWeekView;

  public MyLessonActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener guards against a double tap running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWeek = finder.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_next_week, "field 'tvNextWeek' and method 'onClick'");
    target.tvNextWeek = finder.castView(view, R.id.tv_next_week, "field 'tvNextWeek'", TextView.class);
    tvNextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    // tv_last_week has no field in the activity; only its click is bound.
    view = finder.findRequiredView(source, R.id.tv_last_week, "method 'onClick'");
    tvLastWeekView = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvWeek = null;
    target.tvNextWeek = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvNextWeekView.setOnClickListener(null);
    tvNextWeekView = null;
    tvLastWeekView.setOnClickListener(null);
    tvLastWeekView = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
