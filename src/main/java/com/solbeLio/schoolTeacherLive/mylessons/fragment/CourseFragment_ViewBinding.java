/*
 * Looks up the fragment's recycler view and empty-state view in the source as soon as it is
 * constructed, and unbind later clears both fields so the fragment no longer holds the views.
 */
package com.solbeLio.schoolTeacherLive.mylessons.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.schoolTeacherLive.R;

public class CourseFragment_ViewBinding<T extends CourseFragment> implements Unbinder {
  protected T target;

  public CourseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.mEmpty = finder.findRequiredView(source, R.id.ll_empty, "field 'mEmpty'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mEmpty = null;

    this.target = null;
  }
}
