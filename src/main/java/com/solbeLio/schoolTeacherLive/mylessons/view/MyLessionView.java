/*
 * MVP view contract through which a presenter delivers a list of subject entries for the screen to
 * bind and display.
 */
package com.solbeLio.schoolTeacherLive.mylessons.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getSubjectListEn;

import java.util.List;

public interface MyLessionView extends IMvpView {
    void bindSubjectData(List<Live_getSubjectListEn> list);
}
