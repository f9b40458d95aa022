/*
 * Fills ForgetPasswordActivity's view fields from the layout and routes clicks on iv_left,
 * btn_getcode and btn_sure to the activity's single onClick, which switches on the view id. unbind
 * clears every field, detaches the three listeners and may run only once.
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

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept separately because unbind nulls the activity's fields
   * before it detaches their listeners.
   */
  private View ivLeftView;

  private View btnGetCodeView;

  private View btnSureView;

  public ForgetPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout or the view is of another type.
    target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run; onClick adds its own FastClickUtil check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPhone = finder.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // btn_getcode is both a field and a click source, so it is looked up untyped first and then
    // cast.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getcode, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGetCode = finder.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tvGetCode'", TextView.class);
    target.ivCode = finder.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivPassword = finder.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    btnSureView = view;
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
    // A second call throws, because the end of the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTop = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.btnGetCode = null;
    target.tvGetCode = null;
    target.ivCode = null;
    target.etCode = null;
    target.ivPassword = null;
    target.etPassword = null;
    target.btnSure = null;

    // Detaching the listeners drops the references to the activity that the views hold through the
    // anonymous listeners.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
