/*
 * Connects IntegralBoardActivity's annotated fields to views found in source by id, and routes
 * back-button clicks to the activity's onClick. The constructor does all lookups at once. unbind
 * later clears every field and the listener, and may be called only once.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solbeLio.schoolTeacherLive.R;

public class IntegralBoardActivity_ViewBinding<T extends IntegralBoardActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so that unbind can detach the listener set on it.
   */
  private View view2131624149;

  public IntegralBoardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is missing from source or the view has another type;
    // the quoted text names the field in that failure message.
    target.ivSecondHead = finder.findRequiredViewAsType(source, R.id.iv_second_head, "field 'ivSecondHead'", SimpleDraweeView.class);
    target.ivFirstHead = finder.findRequiredViewAsType(source, R.id.iv_first_head, "field 'ivFirstHead'", SimpleDraweeView.class);
    target.ivThirdHead = finder.findRequiredViewAsType(source, R.id.iv_third_head, "field 'ivThirdHead'", SimpleDraweeView.class);
    target.tvFirstScore = finder.findRequiredViewAsType(source, R.id.tv_first_score, "field 'tvFirstScore'", TextView.class);
    target.tvSecondScore = finder.findRequiredViewAsType(source, R.id.tv_second_score, "field 'tvSecondScore'", TextView.class);
    target.tvThirdScore = finder.findRequiredViewAsType(source, R.id.tv_third_score, "field 'tvThirdScore'", TextView.class);
    target.rvScore = finder.findRequiredViewAsType(source, R.id.rv_score, "field 'rvScore'", RecyclerView.class);
    // The back button is found once and used twice: it is cast to ImageView for btnLeft and also
    // gets the click listener.
    View view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    view2131624149 = view;
    // DebouncingOnClickListener forwards to the activity's onClick and drops repeat clicks that
    // arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_materialname, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind hits this check, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSecondHead = null;
    target.ivFirstHead = null;
    target.ivThirdHead = null;
    target.tvFirstScore = null;
    target.tvSecondScore = null;
    target.tvThirdScore = null;
    target.rvScore = null;
    target.btnLeft = null;
    target.tvTitle = null;
    target.tvRight = null;

    // Removing the listener drops the reference it holds to the activity through target.
    view2131624149.setOnClickListener(null);
    view2131624149 = null;

    // Clearing target marks this binding as used, so any later unbind throws.
    this.target = null;
  }
}
