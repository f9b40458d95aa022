/*
 * Receives quest groups from the center presenter, which passes null when the request fails.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.integralcenter.model.GetTeacherQuestListEn;

import java.util.List;

public interface IntegralCenterView extends IMvpView{

    void taskList(List<GetTeacherQuestListEn> questGroups);
}
