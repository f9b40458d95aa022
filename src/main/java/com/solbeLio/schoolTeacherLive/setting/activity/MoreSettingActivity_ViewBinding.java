/*
 * Looks up each view MoreSettingActivity needs from source through the Finder, writes it into the
 * activity's field, and attaches a debouncing click listener to the five clickable ones that
 * forwards to target.onClick. Those five views are also held in private fields so unbind can
 * detach their listeners. unbind clears the activity's fields and these references; it works once,
 * and a second call throws IllegalStateException.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class MoreSettingActivity_ViewBinding<T extends MoreSettingActivity> implements Unbinder {
  protected T target;

  private View view2131624226;

  private View view2131624214;

  private View view2131624215;

  private View view2131624220;

  private View view2131624219;

  public MoreSettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field for the error raised when a required view is not
    // found.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the ivLeft field and its click listener, so the view is found once
    // and then cast.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624226 = view;
    // The debouncing listener filters rapid repeat clicks before target.onClick, which applies its
    // own FastClickUtil check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCache = finder.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_cache, "field 'btnCache' and method 'onClick'");
    target.btnCache = finder.castView(view, R.id.btn_cache, "field 'btnCache'", TextView.class);
    view2131624219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVersionState = finder.findRequiredViewAsType(source, R.id.tv_version_state, "field 'mTvVersionState'", TextView.class);
    // The password, exit and version rows bind only the click method. The activity has no field
    // for them, so this binding's private field is the only reference used to unhook them.
    view = finder.findRequiredView(source, R.id.ll_more_password_modify, "method 'onClick'");
    view2131624214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    view2131624220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more_version, "method 'onClick'");
    view2131624215 = view;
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
    // Guards against unbinding twice, since the stored views would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivLeft = null;
    target.lineBottom = null;
    target.tvVersion = null;
    target.tvCache = null;
    target.btnCache = null;
    target.mTvVersionState = null;

    // Removing each listener drops the anonymous listener's hold on target, so the views no longer
    // reach the activity.
    view2131624226.setOnClickListener(null);
    view2131624226 = null;
    view2131624219.setOnClickListener(null);
    view2131624219 = null;
    view2131624214.setOnClickListener(null);
    view2131624214 = null;
    view2131624220.setOnClickListener(null);
    view2131624220 = null;
    view2131624215.setOnClickListener(null);
    view2131624215 = null;

    // Clearing target marks the binding as spent for the guard above.
    this.target = null;
  }
}
