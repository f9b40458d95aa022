/*
 * View contract for RegisteredPresenter; it receives the captcha button state.
 */
package com.solbeLio.schoolTeacherLive.login.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

public interface RegisteredView extends IMvpView {
    void getCodeHandle(boolean enable);

}
