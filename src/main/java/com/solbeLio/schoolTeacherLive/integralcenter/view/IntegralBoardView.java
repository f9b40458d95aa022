/*
 * Lets the board presenter hand a successfully loaded board to the screen that shows it.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.integralcenter.model.GetTeacherBoardListEn;

public interface IntegralBoardView extends IMvpView {

    void getBoardList(GetTeacherBoardListEn board);
}
