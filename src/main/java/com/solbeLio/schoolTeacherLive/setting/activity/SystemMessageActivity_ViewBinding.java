/*
 * Binds SystemMessageActivity's header views, list and empty view to its fields, and sends
 * back-arrow clicks to its onClick. Only iv_left gets a listener, so it alone is stored for
 * removal. unbind clears the five fields, detaches that listener and drops the target; calling it
 * a second time throws.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.solbeLio.schoolTeacherLive.R;

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  public SystemMessageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if source has no iv_left view; the quoted text names the field and method in that
    // error.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The listener captures target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // ll_empty is bound as a plain View, without a cast, and the activity hands it to
    // XRecyclerView as its empty view.
    target.mEmpty = finder.findRequiredView(source, R.id.ll_empty, "field 'mEmpty'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mRecyclerView = null;
    target.mEmpty = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
