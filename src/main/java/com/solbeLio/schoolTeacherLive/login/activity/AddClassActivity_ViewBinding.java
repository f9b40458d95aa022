/*
 * Finds the activity's six views in the bound source, stores them in its fields, and attaches
 * click listeners to the back icon, the right title text and the confirm button, all routed to the
 * activity's onClick. The three clickable views are also kept here so unbind can detach their
 * listeners. unbind nulls the activity's view fields, removes the listeners, and then clears the
 * target, so a second call throws.
 */
package com.solbeLio.schoolTeacherLive.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class AddClassActivity_ViewBinding<T extends AddClassActivity> implements Unbinder {
  protected T target;

  private View view2131624226;

  private View view2131624472;

  private View view2131624104;

  public AddClassActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method, and is used in the error raised when the
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624226 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, on top of the activity's own
    // fast-click check.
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
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.etClassCode = finder.findRequiredViewAsType(source, R.id.et_class_code, "field 'etClassCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    view2131624104 = view;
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
    // A null target means the binding was already undone, so a second unbind throws instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lineBottom = null;
    target.etClassCode = null;
    target.btnSure = null;

    view2131624226.setOnClickListener(null);
    view2131624226 = null;
    view2131624472.setOnClickListener(null);
    view2131624472 = null;
    view2131624104.setOnClickListener(null);
    view2131624104 = null;

    // Cleared last so the check above catches any later unbind call.
    this.target = null;
  }
}
