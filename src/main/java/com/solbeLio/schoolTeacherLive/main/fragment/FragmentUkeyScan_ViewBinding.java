/*
 * Binds the four scan-layout views of FragmentUkeyScan as plain Views, throwing if any id is
 * missing, and nulls them on unbind.
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;

public class FragmentUkeyScan_ViewBinding<T extends FragmentUkeyScan> implements Unbinder {
  protected T target;

  public FragmentUkeyScan_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.llSingleScan = finder.findRequiredView(source, R.id.ll_single_scan, "field 'llSingleScan'");
    target.llMul = finder.findRequiredView(source, R.id.ll_mul, "field 'llMul'");
    // The fields llScan and llHi bind to ll_mul_scan and ll_mul_hi, so the ids, not the field
    // names, must match the layout.
    target.llScan = finder.findRequiredView(source, R.id.ll_mul_scan, "field 'llScan'");
    target.llHi = finder.findRequiredView(source, R.id.ll_mul_hi, "field 'llHi'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind() since the fragment reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSingleScan = null;
    target.llMul = null;
    target.llScan = null;
    target.llHi = null;

    this.target = null;
  }
}
