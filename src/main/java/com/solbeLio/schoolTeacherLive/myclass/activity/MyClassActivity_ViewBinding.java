/*
 * Looks up MyClassActivity's six annotated views in the given source and stores them in its
 * fields, then sets those fields back to null on unbind.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class MyClassActivity_ViewBinding<T extends MyClassActivity> implements Unbinder {
  protected T target;

  public MyClassActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires a view with this id and type; the quoted field name labels the error if
    // the lookup fails.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.viewStubEmpty = finder.findRequiredViewAsType(source, R.id.viewstub_empty, "field 'viewStubEmpty'", ViewStub.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so only the first call clears the fields and
    // drops the reference, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.viewStubEmpty = null;

    this.target = null;
  }
}
