/*
 * Looks up HiCourseItemActivity's grid, back arrow, title and scan button by id and type, and
 * routes scan-button taps to scanCourse. unbind nulls those fields and detaches the listener, and
 * throws if called a second time.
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

public class HiCourseItemActivity_ViewBinding<T extends HiCourseItemActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the scan listener.
   */
  private View llScanCourseView;

  public HiCourseItemActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rvSubject = finder.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    // The back arrow gets no listener here; the activity attaches its own in initView.
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_scan_course, "field 'llScanCourse' and method 'scanCourse'");
    target.llScanCourse = finder.castView(view, R.id.ll_scan_course, "field 'llScanCourse'", LinearLayout.class);
    llScanCourseView = view;
    // Debounced so rapid repeat taps do not open several scanners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanCourse(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSubject = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.llScanCourse = null;

    llScanCourseView.setOnClickListener(null);
    llScanCourseView = null;

    this.target = null;
  }
}
