/*
 * Looks up each required view of ImproveInfoActivity through the Finder and stores it in the
 * activity's fields. It also sends clicks on iv_left, tv_sex, btn_save, ll_head and iv_arrow_down
 * to the activity's single onClick, through debouncing listeners. The five view fields keep those
 * clicked views so that unbind can detach their listeners. unbind clears everything and works once
 * only; a second call throws.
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
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;

// Generated code from Butter Knife. Do not modify!
public class ImproveInfoActivity_ViewBinding<T extends ImproveInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  protected T target;

  private View view2131624226;

  private View view2131624441;

  private View view2131624110;

  private View view2131624186;

  private View view2131624147;

  public ImproveInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description string names the field and method, for the error raised when the view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624226 = view;
    // Clicks go through Butter Knife's debouncing listener before reaching the activity's onClick,
    // which applies its own FastClickUtil check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvHeadTip = finder.findRequiredViewAsType(source, R.id.tv_head_tip, "field 'tvHeadTip'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view2131624110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    view2131624147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_head and iv_arrow_down have no field in the activity; they are kept here only so unbind
    // can remove their listeners.
    view = finder.findRequiredView(source, R.id.ll_head, "method 'onClick'");
    view2131624441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_arrow_down, "method 'onClick'");
    view2131624186 = view;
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
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields is what later turns setBtnSave into a no-op.
    target.tvTitle = null;
    target.ivLeft = null;
    target.lineBottom = null;
    target.ivHead = null;
    target.tvHeadTip = null;
    target.etName = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.btnSave = null;

    // Removing each listener drops the views' references back to the activity.
    view2131624226.setOnClickListener(null);
    view2131624226 = null;
    view2131624441.setOnClickListener(null);
    view2131624441 = null;
    view2131624110.setOnClickListener(null);
    view2131624110 = null;
    view2131624186.setOnClickListener(null);
    view2131624186 = null;
    view2131624147.setOnClickListener(null);
    view2131624147 = null;

    this.target = null;
  }
}
