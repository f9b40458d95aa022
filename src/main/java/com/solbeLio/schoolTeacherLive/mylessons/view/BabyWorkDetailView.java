/*
 * MVP view contract through which a presenter hands a single work-info result to the screen for
 * display.
 */
package com.solbeLio.schoolTeacherLive.mylessons.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getOneWorkInfoEn;

public interface BabyWorkDetailView extends IMvpView {
    void bindData(Live_getOneWorkInfoEn dto);
}
