/*
 * Fills a HiCourseBookAdapter row's cover image, unit name, lesson name and clickable container
 * from the item view by id, and nulls them on unbind.
 */
package com.solbeLio.schoolTeacherLive.hicourse.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.schoolTeacherLive.R;

public class HiCourseBookAdapter$ViewHolder_ViewBinding<T extends HiCourseBookAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HiCourseBookAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view is not of the given class, and names
    // the field in the message.
    target.ivCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", SimpleDraweeView.class);
    target.tvUnitName = finder.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.tvLessonName = finder.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.llCourse = finder.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvUnitName = null;
    target.tvLessonName = null;
    target.llCourse = null;

    this.target = null;
  }
}
