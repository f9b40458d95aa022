/*
 * Fills the view fields of a FragmentClass from its layout and clears them again on unbind. The
 * constructor looks up each view by id in the given source and writes it straight into the
 * fragment's package-visible fields, so those fields must stay non-private. unbind() nulls the
 * same fields so the fragment keeps no view references. unbind() works only once, because the
 * binding keeps the fragment reference only until then.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.ui.AdsBar;
import com.solbeLio.schoolTeacherLive.coverflow.RecyclerCoverFlow;

/**
 * The type parameter lets subclasses of FragmentClass reuse this binding, since it writes only
 * fields declared on FragmentClass.
 */
public class FragmentClass_ViewBinding<T extends FragmentClass> implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); null afterwards, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Every lookup is a required one: if a view id is absent from the source, ButterKnife throws,
   * with the quoted field description in the message, so binding either fills all fields or fails.
   */
  public FragmentClass_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The typed lookup also casts the found view to AdsBar and fails if the view is of another
    // class; untyped lookups below keep the plain View type.
    target.adsbar = finder.findRequiredViewAsType(source, R.id.adsbar, "field 'adsbar'", AdsBar.class);
    target.flSingleModuleCourse = finder.findRequiredView(source, R.id.fl_single_module_course, "field 'flSingleModuleCourse'");
    target.flMulModuleCourse = finder.findRequiredView(source, R.id.fl_mul_module_course, "field 'flMulModuleCourse'");
    target.llModuleWork = finder.findRequiredView(source, R.id.ll_module_work, "field 'llModuleWork'");
    target.llModuleScan = finder.findRequiredView(source, R.id.ll_module_scan, "field 'llModuleScan'");
    target.llModuleCourse = finder.findRequiredView(source, R.id.ll_module_course, "field 'llModuleCourse'");
    target.llModuleHiCourse = finder.findRequiredView(source, R.id.ll_module_hicourse, "field 'llModuleHiCourse'");
    target.llModuleThreeHiCourse = finder.findRequiredView(source, R.id.ll_module_three_hicourse, "field 'llModuleThreeHiCourse'");
    target.llBookLeft = finder.findRequiredView(source, R.id.ll_book_left, "field 'llBookLeft'");
    // The field and id names differ here (rlBookRight, rll_book_right); the id is the one that
    // must match the layout.
    target.rlBookRight = finder.findRequiredView(source, R.id.rll_book_right, "field 'rlBookRight'");
    target.ivSingleSubject = finder.findRequiredViewAsType(source, R.id.iv_single_subject_icon, "field 'ivSingleSubject'", ImageView.class);
    target.tvSingleSubject = finder.findRequiredViewAsType(source, R.id.tv_single_subjectname, "field 'tvSingleSubject'", TextView.class);
    target.tvSingleCourseDate = finder.findRequiredViewAsType(source, R.id.tv_single_course_date, "field 'tvSingleCourseDate'", TextView.class);
    target.tvSingleDayFlag = finder.findRequiredViewAsType(source, R.id.tv_single_course_dayflag, "field 'tvSingleDayFlag'", TextView.class);
    target.tvSingleCourseTime = finder.findRequiredViewAsType(source, R.id.tv_single_course_time, "field 'tvSingleCourseTime'", TextView.class);
    target.ivSingleEmpty = finder.findRequiredView(source, R.id.iv_single_empty, "field 'ivSingleEmpty'");
    target.llSingleContent = finder.findRequiredView(source, R.id.ll_single_content, "field 'llSingleContent'");
    // Here the field llMulContent is bound to the id rl_mul_course_content, so a layout change
    // must keep that id, not one matching the field name.
    target.llMulContent = finder.findRequiredView(source, R.id.rl_mul_course_content, "field 'llMulContent'");
    target.ivMulEmpty = finder.findRequiredView(source, R.id.iv_mul_course_empty, "field 'ivMulEmpty'");
    target.tvMulCourseDate = finder.findRequiredViewAsType(source, R.id.tv_mul_course_date, "field 'tvMulCourseDate'", TextView.class);
    target.tvMulCourseTime = finder.findRequiredViewAsType(source, R.id.tv_mul_course_time, "field 'tvMulCourseTime'", TextView.class);
    target.tvMulSubject = finder.findRequiredViewAsType(source, R.id.tv_mul_course_subject, "field 'tvMulSubject'", TextView.class);
    // The id constant is R.id.RecyclerCoverFlow, so the layout must declare its cover-flow view
    // with exactly that id.
    target.recyclerCoverFlow = finder.findRequiredViewAsType(source, R.id.RecyclerCoverFlow, "field 'recyclerCoverFlow'", RecyclerCoverFlow.class);
    target.llWorklistEmpty = finder.findRequiredView(source, R.id.ll_worklist_empty, "field 'llWorklistEmpty'");
  }

  /**
   * Clears each field set in the constructor; a field added to one list must also be added to the
   * other, or it stays bound after unbind.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target already null and throws, so callers must unbind at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adsbar = null;
    target.flSingleModuleCourse = null;
    target.flMulModuleCourse = null;
    target.llModuleWork = null;
    target.llModuleScan = null;
    target.llModuleCourse = null;
    target.llModuleHiCourse = null;
    target.llModuleThreeHiCourse = null;
    target.llBookLeft = null;
    target.rlBookRight = null;
    target.ivSingleSubject = null;
    target.tvSingleSubject = null;
    target.tvSingleCourseDate = null;
    target.tvSingleDayFlag = null;
    target.tvSingleCourseTime = null;
    target.ivSingleEmpty = null;
    target.llSingleContent = null;
    target.llMulContent = null;
    target.ivMulEmpty = null;
    target.tvMulCourseDate = null;
    target.tvMulCourseTime = null;
    target.tvMulSubject = null;
    target.recyclerCoverFlow = null;
    target.llWorklistEmpty = null;

    // Dropping the fragment reference last is what makes a repeated unbind() detectable.
    this.target = null;
  }
}
