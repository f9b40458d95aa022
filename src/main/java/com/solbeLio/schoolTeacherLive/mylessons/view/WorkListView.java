/*
 * MVP view contract with two binding entry points: one for the class work list and one for the
 * baby work list, each receiving its own entry type.
 */
package com.solbeLio.schoolTeacherLive.mylessons.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getBabyWorkListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getClassWorkListEn;

import java.util.List;

public interface WorkListView extends IMvpView {
    void bindData(List<Live_getClassWorkListEn> listEn);
    void bindBabyData(List<Live_getBabyWorkListEn> dto);
}
