/*
 * Connects UpdatePasswordActivity's annotated fields to its layout views and sends taps on the
 * back icon and save text to the activity's onClick. The constructor looks up each required view
 * from source and assigns it to the target. It keeps the two clickable views so that unbind can
 * later detach their listeners and clear every field.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class UpdatePasswordActivity_ViewBinding<T extends UpdatePasswordActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvRightView;

  public UpdatePasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports which
    // bindings needed it.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onClick, which applies
    // its own FastClickUtil check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line_bottom is bound as a plain View, so no cast is needed.
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.etOldPassword = finder.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = finder.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etSurePassword = finder.findRequiredViewAsType(source, R.id.et_sure_password, "field 'etSurePassword'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lineBottom = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etSurePassword = null;

    // Clearing the listeners stops the stored views from keeping the activity reachable through
    // the anonymous listeners.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
