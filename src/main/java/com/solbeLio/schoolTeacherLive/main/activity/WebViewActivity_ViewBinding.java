/*
 * Binds WebViewActivity's annotated fields to views from source and routes clicks on the left and
 * right icons to onClick. Each lookup is required, so a missing id fails binding with the given
 * description. The two clickable views are also kept here so unbind can remove their listeners
 * after clearing the activity's fields; a second unbind call throws.
 */
package com.solbeLio.schoolTeacherLive.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.videocache.VideoCacheView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;
  private View ivRightView;

  public WebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTopMainView = finder.findRequiredView(source, R.id.top_main_view, "field 'mTopMainView'");
    // The view is looked up once, cast for the field and kept in ivLeftView. Its
    // DebouncingOnClickListener forwards clicks to target.onClick; the right icon below follows
    // the same pattern.
    View view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.mVideoCache = finder.findRequiredViewAsType(source, R.id.videocache, "field 'mVideoCache'", VideoCacheView.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  /**
   * Listeners are removed through the stored views, because the activity's own fields are already
   * null at that point.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopMainView = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.lineBottom = null;
    target.mVideoCache = null;
    target.mWebView = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    this.target = null;
  }
}
