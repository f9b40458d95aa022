/*
 * Wires the check-phone screen's views into the activity's fields and sends clicks on the back
 * icon, get-code button and save button to the activity's onClick. The constructor looks up each
 * view by id through the Finder, which fails if a required view is missing or has the wrong type.
 * The three clickable views also get a debouncing listener and are kept in fields so unbind can
 * detach those listeners later. unbind clears everything and may run only once, because it nulls
 * target at the end.
 */
package com.solbeLio.schoolTeacherLive.tv.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class CheckPhoneNoActivity_ViewBinding<T extends CheckPhoneNoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled here; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The back-icon view, kept only so unbind can remove the click listener set on it.
   */
  private View view2131624226;

  private View view2131624145;

  private View view2131624147;

  public CheckPhoneNoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The raw View is fetched first and cast separately because the uncast reference is needed
    // both for the listener and for the field used in unbind.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624226 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPhone = finder.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.ivCode = finder.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Declared as TextView, so the activity's onClick tells these views apart by the View it
    // receives.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getcode, "field 'btnGetCode'", TextView.class);
    view2131624145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGetCode = finder.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tvGetCode'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    view2131624147 = view;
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
    // A second call finds target already null and fails here instead of dereferencing cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTop = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.ivCode = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.tvGetCode = null;
    target.btnSave = null;

    // Removing the listeners breaks the link from each view to the anonymous listener that holds
    // target, so the activity can be released after unbind.
    view2131624226.setOnClickListener(null);
    view2131624226 = null;
    view2131624145.setOnClickListener(null);
    view2131624145 = null;
    view2131624147.setOnClickListener(null);
    view2131624147 = null;

    this.target = null;
  }
}
