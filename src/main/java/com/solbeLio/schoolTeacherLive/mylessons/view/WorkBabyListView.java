/*
 * MVP view contract through which a presenter delivers a list of baby work entries for the screen
 * to bind.
 */
package com.solbeLio.schoolTeacherLive.mylessons.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getBabyWorkListEn;

import java.util.List;

public interface WorkBabyListView extends IMvpView {
    void bindData(List<Live_getBabyWorkListEn> dto);
}
