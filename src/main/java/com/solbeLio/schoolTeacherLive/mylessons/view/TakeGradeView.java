/*
 * MVP view contract through which a presenter passes the no-work baby list and reports whether a
 * photo is present.
 */
package com.solbeLio.schoolTeacherLive.mylessons.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.mylessons.model.NoWorkBabyListEn;

import java.util.List;

public interface TakeGradeView extends IMvpView{

    void initBabyWorkData(List<NoWorkBabyListEn> bean);

    void isHasPhoto(boolean hasPhoto);
}
