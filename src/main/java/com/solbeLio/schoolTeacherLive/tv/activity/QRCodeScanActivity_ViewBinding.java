/*
 * Looks up the scan screen's five views by id through the Finder and stores them in the
 * QRCodeScanActivity fields, failing if a required view is missing or has the wrong type; unbind
 * sets them back to null.
 */
package com.solbeLio.schoolTeacherLive.tv.activity;

import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.tv.zxing.view.ViewfinderView;

public class QRCodeScanActivity_ViewBinding<T extends QRCodeScanActivity> implements Unbinder {
  protected T target;

  public QRCodeScanActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewfinderView = finder.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    target.surfaceView = finder.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewfinderView = null;
    target.surfaceView = null;
    target.tvPhone = null;
    target.ivLeft = null;
    target.tvTitle = null;

    // Clearing target marks the bindings released, which the check above relies on.
    this.target = null;
  }
}
