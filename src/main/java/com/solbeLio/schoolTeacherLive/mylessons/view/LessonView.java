/*
 * Marker MVP view contract with no methods of its own beyond IMvpView.
 */
package com.solbeLio.schoolTeacherLive.mylessons.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

public interface LessonView extends IMvpView {
}
