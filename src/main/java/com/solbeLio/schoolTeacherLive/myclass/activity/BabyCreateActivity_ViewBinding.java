/*
 * Connects BabyCreateActivity's annotated fields and click handler to its layout. The constructor
 * asks the Finder for each required view in the source, casts it into the target's field, and
 * gives each of the six clickable ids a debouncing listener that calls addBaby. Views bound only
 * for clicks are kept in private fields so unbind can detach their listeners later. unbind nulls
 * the target's view fields, removes every listener and clears target, and a second call throws
 * IllegalStateException.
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
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;

public class BabyCreateActivity_ViewBinding<T extends BabyCreateActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks bindings already released.
   */
  protected T target;

  /**
   * These references exist only so unbind can remove the listener each view was given.
   */
  private View ivLeftView;
  private View tvRightView;
  private View tvSexView;
  private View llHeadView;
  private View ivPopSexView;
  private View ivChooseParentView;

  public BabyCreateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is handed to the Finder, which uses it to name the field and method
    // when reporting a missing or mistyped view.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'addBaby'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener forwards to the same addBaby, which dispatches on the view id.
    // DebouncingOnClickListener filters rapid repeats before addBaby runs its own FastClickUtil
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby(p0);
      }
    });
    // The title, bottom line, head image, tip and edit fields only need field binding, so they get
    // no listener and no stored reference.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'addBaby'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby(p0);
      }
    });
    // lineBottom is declared as a plain View, so it is assigned without a cast.
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvHeadTip = finder.findRequiredViewAsType(source, R.id.tv_head_tip, "field 'tvHeadTip'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'addBaby'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby(p0);
      }
    });
    target.etSeat = finder.findRequiredViewAsType(source, R.id.et_seat, "field 'etSeat'", EditText.class);
    target.etParentNick = finder.findRequiredViewAsType(source, R.id.et_parent_nick, "field 'etParentNick'", EditText.class);
    target.etEnglishName = finder.findRequiredViewAsType(source, R.id.et_english_name, "field 'etEnglishName'", EditText.class);
    // ll_head, iv_pop_sex and iv_choose_parent have no field in the target; they receive only the
    // click listener.
    view = finder.findRequiredView(source, R.id.ll_head, "method 'addBaby'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pop_sex, "method 'addBaby'");
    ivPopSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_choose_parent, "method 'addBaby'");
    ivChooseParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addBaby(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws IllegalStateException on a repeated unbind, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lineBottom = null;
    target.ivHead = null;
    target.tvHeadTip = null;
    target.etName = null;
    target.tvSex = null;
    target.etSeat = null;
    target.etParentNick = null;
    target.etEnglishName = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the activity after unbinding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    ivPopSexView.setOnClickListener(null);
    ivPopSexView = null;
    ivChooseParentView.setOnClickListener(null);
    ivChooseParentView = null;

    this.target = null;
  }
}
