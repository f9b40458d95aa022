/*
 * On construction, looks up the grid and the empty layout by id in the source and stores them in
 * the fragment's fields. The ids are required views, so the lookup fails if either is absent.
 * unbind clears both fields again.
 */
package com.solbeLio.schoolTeacherLive.hicourse.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class HiCourseBookFragment_ViewBinding<T extends HiCourseBookFragment> implements Unbinder {
  protected T target;

  public HiCourseBookFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvBook = finder.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerView.class);
    target.llEmpty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled after the first unbind, so a second call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBook = null;
    target.llEmpty = null;

    this.target = null;
  }
}
