package com.solbeLio.schoolTeacherLive.monthgrowth.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.monthgrowth.ui.TypeInfoEn;

import java.util.List;

/**
 * A screen that shows month growth values by subject type.
 */
public interface IGrowValueView extends IMvpView {

    void setBabyMonthGrowRep(List<TypeInfoEn> list);
}
