/*
 * Fills RegisteredActivity's view fields and routes clicks on tv_right, btn_getcode and
 * btn_registered to the activity's onClick. unbind clears the twelve fields, detaches those three
 * listeners and may run only once.
 */
package com.solbeLio.schoolTeacherLive.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class RegisteredActivity_ViewBinding<T extends RegisteredActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the activity's fields are
   * nulled.
   */
  private View tvRightView;

  private View btnGetCodeView;

  private View btnRegisteredView;

  public RegisteredActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail, naming the quoted field, when an id is absent or the view has another
    // type.
    target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    View view;
    // Clickable views are found untyped, cast into the activity field, stored here and given a
    // listener that calls onClick with the clicked view.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener ignores repeat clicks until its re-enable, posted to the main
    // thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPhone = finder.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getcode, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCode = finder.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCode = finder.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tvGetCode'", TextView.class);
    target.ivPassword = finder.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // btn_registered is the third click source; all three share one onClick, so that method must
    // tell them apart by the view it receives.
    view = finder.findRequiredView(source, R.id.btn_registered, "field 'btnRegistered' and method 'onClick'");
    target.btnRegistered = finder.castView(view, R.id.btn_registered, "field 'btnRegistered'", TextView.class);
    btnRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvTitle is bound last; lookup order does not matter, since each id is resolved
    // independently.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTop = null;
    target.tvRight = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.btnGetCode = null;
    target.ivCode = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.ivPassword = null;
    target.etPassword = null;
    target.btnRegistered = null;
    target.tvTitle = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnRegisteredView.setOnClickListener(null);
    btnRegisteredView = null;

    this.target = null;
  }
}
