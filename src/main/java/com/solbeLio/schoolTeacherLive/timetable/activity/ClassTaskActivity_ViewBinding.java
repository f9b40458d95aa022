/*
 * Fills each @BindView field of ClassTaskActivity from the layout and attaches the click handlers
 * for the select-all icon and the remind button, both routed to the activity's onClick. The
 * findRequiredView calls throw if an id is absent or the view has the wrong type. unbind undoes
 * this once: it nulls each field, detaches both listeners and drops the target, so a second call
 * throws.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.videocache.VideoCacheView;

public class ClassTaskActivity_ViewBinding<T extends ClassTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the remind button.
   */
  private View view2131624159;

  /**
   * Kept so that unbind can remove the click listener from the select-all icon.
   */
  private View view2131624158;

  public ClassTaskActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.topMainView = finder.findRequiredView(source, R.id.top_main_view, "field 'topMainView'");
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubject = finder.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubject'", TextView.class);
    target.tvCourseName = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tl_top_tab, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.btn_remind_finish_task, "field 'btnRemindFinishTask' and method 'onClick'");
    target.btnRemindFinishTask = finder.castView(view, R.id.btn_remind_finish_task, "field 'btnRemindFinishTask'", TextView.class);
    view2131624159 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRemindTask = finder.findRequiredViewAsType(source, R.id.ll_remind_task, "field 'llRemindTask'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_all_choose, "field 'ivAllChoose' and method 'onClick'");
    target.ivAllChoose = finder.castView(view, R.id.iv_all_choose, "field 'ivAllChoose'", ImageView.class);
    view2131624158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVideoCache = finder.findRequiredViewAsType(source, R.id.videocache, "field 'mVideoCache'", VideoCacheView.class);
    target.mllDetail = finder.findRequiredViewAsType(source, R.id.ll_detail, "field 'mllDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topMainView = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvSubject = null;
    target.tvCourseName = null;
    target.tvTime = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.btnRemindFinishTask = null;
    target.llRemindTask = null;
    target.ivAllChoose = null;
    target.mVideoCache = null;
    target.mllDetail = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    view2131624159.setOnClickListener(null);
    view2131624159 = null;
    view2131624158.setOnClickListener(null);
    view2131624158 = null;

    this.target = null;
  }
}
