/*
 * MVP view contract whose implementer displays an evaluation-list result and refreshes its main
 * content when the presenter asks.
 */
package com.solbeLio.schoolTeacherLive.mylessons.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getEvaListEn;

public interface AnswerView extends IMvpView {
    void bindData(Live_getEvaListEn dto);
    void updateMain();
}
