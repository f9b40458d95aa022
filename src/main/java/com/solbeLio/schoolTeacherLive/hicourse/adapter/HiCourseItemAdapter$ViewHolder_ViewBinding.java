/*
 * Binds the subject container and its label in a HiCourseItemAdapter cell by id, and nulls both on
 * unbind; unbinding twice throws IllegalStateException.
 */
package com.solbeLio.schoolTeacherLive.hicourse.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class HiCourseItemAdapter$ViewHolder_ViewBinding<T extends HiCourseItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HiCourseItemAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or holds a view of another class.
    target.llSubject = finder.findRequiredViewAsType(source, R.id.ll_subject, "field 'llSubject'", LinearLayout.class);
    target.tvSubject = finder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSubject = null;
    target.tvSubject = null;

    this.target = null;
  }
}
