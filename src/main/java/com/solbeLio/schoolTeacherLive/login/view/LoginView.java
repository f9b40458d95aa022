/*
 * View contract notified when the presenter finishes a login.
 */
package com.solbeLio.schoolTeacherLive.login.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

public interface LoginView extends IMvpView {
    void loginHandler();
}
