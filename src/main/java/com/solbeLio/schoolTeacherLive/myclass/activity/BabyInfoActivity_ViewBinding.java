/*
 * Connects BabyInfoActivity's view fields to the views that the Finder locates in source, and
 * sends clicks on seven views to target.addParent. The constructor does all lookups and listener
 * setup. unbind then clears every bound field, detaches each listener and drops target. The
 * view2131… fields exist only so that unbind can reach the clicked views again. unbind works once:
 * a second call finds target null and throws.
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
import com.solbeLio.schoolTeacherLive.myclass.view.ItemRemoveRecyclerView;

public class BabyInfoActivity_ViewBinding<T extends BabyInfoActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Keeps the iv_left view so unbind can remove its listener; the other view2131… fields do the
   * same for their own clickable views.
   */
  private View view2131624226;

  private View view2131624472;

  private View view2131624122;

  private View view2131624124;

  private View view2131624126;

  private View view2131624120;

  private View view2131624441;

  /**
   * Each lookup passes a description naming the field and/or method that needs the view, which the
   * Finder can use when it reports a view it cannot find or cast.
   */
  public BabyInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'addParent'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624226 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so a fast
    // double tap reaches addParent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same addParent with the clicked view, so addParent
        // must tell them apart by p0 itself, for example by its id.
        target.addParent(p0);
      }
    });
    // tvTitle is only found and cast; it has no click handler, so it needs no view2131… field.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'addParent'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131624472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    // lineBottom is bound as a plain View, so no cast is done.
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.tvSexBoy = finder.findRequiredViewAsType(source, R.id.tv_sex_boy, "field 'tvSexBoy'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'addParent'");
    target.tvBirth = finder.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view2131624122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    target.tvClass = finder.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_remove_class, "field 'btnRemoveClass' and method 'addParent'");
    target.btnRemoveClass = finder.castView(view, R.id.btn_remove_class, "field 'btnRemoveClass'", TextView.class);
    view2131624124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    target.etSeat = finder.findRequiredViewAsType(source, R.id.et_seat, "field 'etSeat'", EditText.class);
    target.rvParentList = finder.findRequiredViewAsType(source, R.id.rv_parent, "field 'rvParentList'", ItemRemoveRecyclerView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundedImageView.class);
    target.tvHeadTip = finder.findRequiredViewAsType(source, R.id.tv_head_tip, "field 'tvHeadTip'", TextView.class);
    target.etEnglishName = finder.findRequiredViewAsType(source, R.id.et_english_name, "field 'etEnglishName'", EditText.class);
    // tv_add_parent is bound only for its click: it has no target field, just view2131624126 for
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_add_parent, "method 'addParent'");
    view2131624126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'addParent'");
    view2131624120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_head, "method 'addParent'");
    view2131624441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addParent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after target was cleared, throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lineBottom = null;
    target.tvSexBoy = null;
    target.etName = null;
    target.tvBirth = null;
    target.tvClass = null;
    target.btnRemoveClass = null;
    target.etSeat = null;
    target.rvParentList = null;
    target.ivHead = null;
    target.tvHeadTip = null;
    target.etEnglishName = null;

    // Removing the listeners means these views no longer hold an anonymous listener that calls
    // into the released activity.
    view2131624226.setOnClickListener(null);
    view2131624226 = null;
    view2131624472.setOnClickListener(null);
    view2131624472 = null;
    view2131624122.setOnClickListener(null);
    view2131624122 = null;
    view2131624124.setOnClickListener(null);
    view2131624124 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
    view2131624120.setOnClickListener(null);
    view2131624120 = null;
    view2131624441.setOnClickListener(null);
    view2131624441 = null;

    // target is cleared last, so any later unbind call hits the guard above.
    this.target = null;
  }
}
