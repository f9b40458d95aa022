/*
 * Binds the views of UpdatePhoneNoActivity's layout to its fields and sends clicks on three of
 * them (iv_left, tv_right, btn_getcode) to the activity's onClick, then undoes that binding. The
 * constructor looks up each required view through the Finder on the given source and casts it to
 * the field's type. For each clickable view it keeps a reference in a private field so unbind can
 * remove the listener later. unbind clears target, so a second call throws instead of running
 * again.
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

public class UpdatePhoneNoActivity_ViewBinding<T extends UpdatePhoneNoActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on the iv_left view; the two fields
   * below do the same for tv_right and btn_getcode.
   */
  private View view2131624226;

  private View view2131624472;

  private View view2131624145;

  public UpdatePhoneNoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in Butter Knife's error when
    // the view is absent from the source.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624226 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131624472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lineBottom is bound as a plain View, so no cast is needed.
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.etNewPhoneNo = finder.findRequiredViewAsType(source, R.id.et_new_phoneno, "field 'etNewPhoneNo'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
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
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lineBottom = null;
    target.etNewPhoneNo = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.tvGetCode = null;
    target.etPassword = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target, and a view that outlives the activity would otherwise keep it reachable.
    view2131624226.setOnClickListener(null);
    view2131624226 = null;
    view2131624472.setOnClickListener(null);
    view2131624472 = null;
    view2131624145.setOnClickListener(null);
    view2131624145 = null;

    // With target cleared, a second unbind fails at the null check above.
    this.target = null;
  }
}
