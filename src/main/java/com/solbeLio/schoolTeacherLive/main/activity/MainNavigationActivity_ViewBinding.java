/*
 * Fills MainNavigationActivity's view fields from source in the constructor and clears them again
 * in unbind. Each lookup is required, so a missing id fails with the quoted field description, and
 * typed lookups also check the view's class. After unbind the binding drops its target, so a
 * second unbind call throws IllegalStateException.
 */
package com.solbeLio.schoolTeacherLive.main.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.schoolTeacherLive.R;

public class MainNavigationActivity_ViewBinding<T extends MainNavigationActivity> implements Unbinder {
  protected T target;

  public MainNavigationActivity_ViewBinding(T target, Finder finder, Object source) {
    // The target is kept so that unbind clears the same object these lookups fill.
    this.target = target;

    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", SimpleDraweeView.class);
    target.tvClassName = finder.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    // These lookups are untyped, so the fields receive plain View results.
    target.llSpinerClass = finder.findRequiredView(source, R.id.ll_spiner_class, "field 'llSpinerClass'");
    target.ivSpinerClassFlag = finder.findRequiredViewAsType(source, R.id.iv_spinner_class_flag, "field 'ivSpinerClassFlag'", ImageView.class);
    target.ivScore = finder.findRequiredViewAsType(source, R.id.iv_top_score, "field 'ivScore'", ImageView.class);
    target.flMessage = finder.findRequiredView(source, R.id.fl_message, "field 'flMessage'");
    target.ivRed = finder.findRequiredView(source, R.id.iv_new_red, "field 'ivRed'");
    target.flNoClass = finder.findRequiredView(source, R.id.fl_no_class, "field 'flNoClass'");
    target.flClass = finder.findRequiredView(source, R.id.fl_class, "field 'flClass'");
    target.flNoPass = finder.findRequiredView(source, R.id.fl_no_pass, "field 'flNoPass'");
    target.flUkey = finder.findRequiredView(source, R.id.fl_ukey, "field 'flUkey'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvClassName = null;
    target.llSpinerClass = null;
    target.ivSpinerClassFlag = null;
    target.ivScore = null;
    target.flMessage = null;
    target.ivRed = null;
    target.flNoClass = null;
    target.flClass = null;
    target.flNoPass = null;
    target.flUkey = null;

    // Dropping the target is what makes the null check above reject a repeated unbind.
    this.target = null;
  }
}
