/*
 * Binds the confirm button and class-code EditText of FragmentNoClass from its layout and nulls
 * both on unbind; the constructor throws if either id is missing.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class FragmentNoClass_ViewBinding<T extends FragmentNoClass> implements Unbinder {
  protected T target;

  public FragmentNoClass_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btnSure = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.etClassCode = finder.findRequiredViewAsType(source, R.id.et_class_code, "field 'etClassCode'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind() since the fragment reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSure = null;
    target.etClassCode = null;

    this.target = null;
  }
}
