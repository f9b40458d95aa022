/*
 * Assigns PreviewCourseActivity's ten view fields from the inflated source by id. Plain views use
 * findRequiredView, and findRequiredViewAsType is used where a TextView or VideoCacheView is
 * needed. unbind clears them again.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.videocache.VideoCacheView;

public class PreviewCourseActivity_ViewBinding<T extends PreviewCourseActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails when the id is absent or of the wrong type, and the quoted field name is
   * used in that error.
   */
  public PreviewCourseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTopTitle = finder.findRequiredView(source, R.id.top_main_view, "field 'mTopTitle'");
    target.mIvLeft = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mVideoCache = finder.findRequiredViewAsType(source, R.id.videocache, "field 'mVideoCache'", VideoCacheView.class);
    target.mllDetail = finder.findRequiredView(source, R.id.ll_detail, "field 'mllDetail'");
    target.mSubjectName = finder.findRequiredViewAsType(source, R.id.tv_SubjectName, "field 'mSubjectName'", TextView.class);
    target.mCourseMaterialName = finder.findRequiredViewAsType(source, R.id.tv_CourseMaterialName, "field 'mCourseMaterialName'", TextView.class);
    target.mllRemark = finder.findRequiredView(source, R.id.ll_remark, "field 'mllRemark'");
    target.mRemarkTip = finder.findRequiredViewAsType(source, R.id.tv_remark_tip, "field 'mRemarkTip'", TextView.class);
    target.mRemark = finder.findRequiredViewAsType(source, R.id.tv_Remark, "field 'mRemark'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first; after unbinding,
    // all the activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTitle = null;
    target.mIvLeft = null;
    target.mTitle = null;
    target.mVideoCache = null;
    target.mllDetail = null;
    target.mSubjectName = null;
    target.mCourseMaterialName = null;
    target.mllRemark = null;
    target.mRemarkTip = null;
    target.mRemark = null;

    this.target = null;
  }
}
