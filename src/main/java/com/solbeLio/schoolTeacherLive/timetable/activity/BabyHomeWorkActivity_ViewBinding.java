/*
 * ButterKnife binding that fills the activity's four view fields by resource id in the constructor
 * and clears them in unbind. findRequiredViewAsType needs each view to exist in the layout and
 * have the stated type.
 */
package com.solbeLio.schoolTeacherLive.timetable.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.videocache.VideoCacheView;

public class BabyHomeWorkActivity_ViewBinding<T extends BabyHomeWorkActivity>
    implements Unbinder {
  protected T target;

  public BabyHomeWorkActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup passes a field description, which ButterKnife uses in its error message if the
    // view is missing or has the wrong type.
    target.ivLeft = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = finder.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mVideoCache = finder.findRequiredViewAsType(source, R.id.videocache, "field 'mVideoCache'", VideoCacheView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.mVideoCache = null;

    // The target reference is dropped so the binding no longer holds the activity.
    this.target = null;
  }
}
