/*
 * Connects HiCourseActivity's annotated fields to the views in its layout and routes taps on the
 * back arrow and scan button to its onClick. The constructor finds each view by id through the
 * Finder, casts it to the field's type and stores it on the target. unbind undoes this by nulling
 * every field and detaching both listeners. It can run once per binding, since it clears target
 * and a second call throws.
 */
package com.solbeLio.schoolTeacherLive.hicourse.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.videocache.VideoCacheView;

public class HiCourseActivity_ViewBinding<T extends HiCourseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener; the target's own field is nulled separately.
   */
  private View ivLeftView;

  private View llScanCourseView;

  public HiCourseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the layout lacks the id or the
    // view has another type, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCourse = finder.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.llUnOpenSubject = finder.findRequiredViewAsType(source, R.id.ll_unopen_subject, "field 'llUnOpenSubject'", LinearLayout.class);
    target.ivCourse = finder.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvCourse = finder.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.mTopTitle = finder.findRequiredView(source, R.id.top_main_view, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.ll_scan_course, "field 'llScanCourse' and method 'onClick'");
    target.llScanCourse = finder.castView(view, R.id.ll_scan_course, "field 'llScanCourse'", LinearLayout.class);
    llScanCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVideoCache = finder.findRequiredViewAsType(source, R.id.videocache, "field 'mVideoCache'", VideoCacheView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivLeft = null;
    target.rvCourse = null;
    target.llUnOpenSubject = null;
    target.ivCourse = null;
    target.tvCourse = null;
    target.mTopTitle = null;
    target.llScanCourse = null;
    target.mVideoCache = null;

    // Removing the listeners drops their references to the activity, which the anonymous classes
    // capture.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llScanCourseView.setOnClickListener(null);
    llScanCourseView = null;

    this.target = null;
  }
}
