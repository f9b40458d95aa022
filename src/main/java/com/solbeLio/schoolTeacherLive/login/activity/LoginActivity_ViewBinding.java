/*
 * Connects LoginActivity's view fields and its click handler to the views found in source. The
 * constructor looks up each id through Finder as a required view, casts it to the field's type and
 * stores it in the activity. The five clickable views also get a debouncing listener that forwards
 * to target.onClick, and each is kept in a private field. unbind reverses all of this in one pass:
 * it nulls the activity's fields, detaches every listener and drops the target, so a second call
 * fails fast.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  protected T target;

  /**
   * These view references are kept only so that unbind can remove each click listener.
   */
  private View tvRightView;

  private View ivAccountDeleteView;

  private View ivPasswordDeleteView;

  private View btnLoginView;

  private View tvForgotPasswordView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails with an error naming the quoted field if the id is missing from
    // source or has another type.
    target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // given its listener.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Every click listener routes to the single target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAccount = finder.findRequiredViewAsType(source, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    target.etAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_account_delete, "field 'ivAccountDelete' and method 'onClick'");
    target.ivAccountDelete = finder.castView(view, R.id.iv_account_delete, "field 'ivAccountDelete'", ImageView.class);
    ivAccountDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPassword = finder.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_password_delete, "field 'ivPasswordDelete' and method 'onClick'");
    target.ivPasswordDelete = finder.castView(view, R.id.iv_password_delete, "field 'ivPasswordDelete'", ImageView.class);
    ivPasswordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forgot-password view has a listener but no activity field, so only its listener
    // reference is kept.
    view = finder.findRequiredView(source, R.id.tv_forgot_password, "method 'onClick'");
    tvForgotPasswordView = view;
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
    // Calling unbind a second time throws here instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTop = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivAccount = null;
    target.etAccount = null;
    target.ivAccountDelete = null;
    target.ivPassword = null;
    target.etPassword = null;
    target.ivPasswordDelete = null;
    target.btnLogin = null;

    // Listeners are removed so the views no longer hold this binding or, through it, the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivAccountDeleteView.setOnClickListener(null);
    ivAccountDeleteView = null;
    ivPasswordDeleteView.setOnClickListener(null);
    ivPasswordDeleteView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;

    this.target = null;
  }
}
