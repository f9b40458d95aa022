/*
 * Looks up the views of BabyAddActivity from source through Finder, stores them in the activity's
 * fields, and attaches click listeners to the back icon and the next label, both calling next. It
 * keeps those two views so that unbind can detach their listeners before it clears every bound
 * field and the target.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class BabyAddActivity_ViewBinding<T extends BabyAddActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  private View tvRightView;

  public BabyAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view is reused for each clickable view: it is cast into the field, saved for unbind, and
    // given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'next'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // doClick passes along the clicked view, so next can switch on its id to tell back from
        // next.
        target.next(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'next'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first unbind sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lineBottom = null;
    target.etPhone = null;

    // The listeners hold the target, so they are removed from the saved views before those
    // references are dropped.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
