/*
 * Looks up the four views of a HiCourseAdapter row by id, stores them in the holder's fields, and
 * clears those fields again on unbind.
 */
package com.solbeLio.schoolTeacherLive.hicourse.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.ui.CustomTextView;

public class HiCourseAdapter$ViewHolder_ViewBinding<T extends HiCourseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HiCourseAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the id is missing or is of another type, and
    // names the quoted field in that error.
    target.rvSubject = finder.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerView.class);
    target.llType = finder.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvSubjectName = finder.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", CustomTextView.class);
    target.tvMoreSubject = finder.findRequiredViewAsType(source, R.id.tv_more_subject, "field 'tvMoreSubject'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvSubject = null;
    target.llType = null;
    target.tvSubjectName = null;
    target.tvMoreSubject = null;

    this.target = null;
  }
}
