/*
 * Binds the join message and send button of FragmentNoPass as TextViews, throwing if either id is
 * missing or of another type, and nulls both on unbind.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class FragmentNoPass_ViewBinding<T extends FragmentNoPass> implements Unbinder {
  protected T target;

  public FragmentNoPass_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvJoinMsg = finder.findRequiredViewAsType(source, R.id.tv_join_msg, "field 'tvJoinMsg'", TextView.class);
    target.btnSendJoin = finder.findRequiredViewAsType(source, R.id.btn_send_join, "field 'btnSendJoin'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind() since the fragment reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvJoinMsg = null;
    target.btnSendJoin = null;

    this.target = null;
  }
}
