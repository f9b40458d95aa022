/*
 * Binds the personal-info screen's views to fields of a PersonalInfoActivity and sends their
 * clicks to its onClick. The constructor looks up each view by id through Butter Knife's Finder
 * and casts it to the field's type. For each clickable view it stores the view in a private field
 * and attaches a debouncing listener that forwards to target.onClick. unbind may run only once
 * after construction: it clears the target's fields, detaches every listener and drops the target.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;

/**
 * T may be any subclass of PersonalInfoActivity, since the binding only touches fields and the
 * onClick method that class declares.
 */
public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * These views are stored so that unbind can remove their click listeners; three of them, llHead,
   * ivArrowDown and ivArrowRight, have no matching field on the activity.
   */
  private View ivLeftView;

  private View tvRightView;

  private View tvSexView;

  private View tvPhoneView;

  private View llHeadView;

  private View ivArrowDownView;

  private View ivArrowRightView;

  public PersonalInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the quoted text names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The anonymous listener captures target, so the view keeps a reference to the activity until
    // unbind detaches the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lineBottom is bound as a plain View, without a cast.
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvHeadTip = finder.findRequiredViewAsType(source, R.id.tv_head_tip, "field 'tvHeadTip'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // These bindings are click-only: ll_head and the two arrow icons set no activity field, and
    // each forwards to the same onClick as the views above.
    view = finder.findRequiredView(source, R.id.ll_head, "method 'onClick'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_arrow_down, "method 'onClick'");
    ivArrowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_arrow_right, "method 'onClick'");
    ivArrowRightView = view;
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
    // A second call fails here because the first call set this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lineBottom = null;
    target.ivHead = null;
    target.tvHeadTip = null;
    target.etName = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.mRecyclerView = null;

    // Detaching each listener releases the captured target; none of these views can be null here,
    // because the constructor either stored every one or threw.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    ivArrowDownView.setOnClickListener(null);
    ivArrowDownView = null;
    ivArrowRightView.setOnClickListener(null);
    ivArrowRightView = null;

    this.target = null;
  }
}
