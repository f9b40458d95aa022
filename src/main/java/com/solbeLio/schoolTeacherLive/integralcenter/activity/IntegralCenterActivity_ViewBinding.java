/*
 * Fills IntegralCenterActivity's annotated view fields from source and sends clicks on the back
 * icon, the mall row and the right-hand text to the activity's onClick. The three clicked views
 * are held in fields so that unbind can detach their listeners. unbind clears everything and works
 * only once.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class IntegralCenterActivity_ViewBinding<T extends IntegralCenterActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept only for unbind: the back icon here, then the mall row and the
   * right-hand text.
   */
  private View view2131624226;

  private View view2131624200;

  private View view2131624472;

  public IntegralCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back icon is both a bound field and a click source, so it is found once and then cast
    // for ivLeft.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotalScore = finder.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    // The mall row and the right-hand text have no fields on the activity; they are looked up only
    // to attach listeners, but they must still exist in source.
    view = finder.findRequiredView(source, R.id.ll_integral_mall, "method 'onClick'");
    view2131624200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view2131624472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is cleared at the end of this method, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvTotalScore = null;

    // Detaching each listener drops the reference that its anonymous class holds to the activity.
    view2131624226.setOnClickListener(null);
    view2131624226 = null;
    view2131624200.setOnClickListener(null);
    view2131624200 = null;
    view2131624472.setOnClickListener(null);
    view2131624472 = null;

    this.target = null;
  }
}
