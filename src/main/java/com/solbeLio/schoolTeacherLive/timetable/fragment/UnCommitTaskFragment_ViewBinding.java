/*
 * Looks up the fragment's rv_baby RecyclerView in the constructor and nulls it in unbind;
 * unbinding again after that throws, since target is cleared on the first call.
 */
package com.solbeLio.schoolTeacherLive.timetable.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class UnCommitTaskFragment_ViewBinding<T extends UnCommitTaskFragment> implements Unbinder {
  protected T target;

  public UnCommitTaskFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvBaby = finder.findRequiredViewAsType(source, R.id.rv_baby, "field 'rvBaby'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBaby = null;

    this.target = null;
  }
}
