/*
 * Lets ButterKnife bind a QRCodeScanActivity by building a QRCodeScanActivity_ViewBinding, which
 * does the lookups and is returned as the Unbinder.
 */
package com.solbeLio.schoolTeacherLive.tv.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QRCodeScanActivity_ViewBinder implements ViewBinder<QRCodeScanActivity> {
  @Override
  public Unbinder bind(Finder finder, QRCodeScanActivity target, Object source) {
    return new QRCodeScanActivity_ViewBinding<>(target, finder, source);
  }
}
