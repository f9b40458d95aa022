/*
 * View contract for changing the phone number, called once a code is sent.
 */
package com.solbeLio.schoolTeacherLive.setting.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

public interface UpdatePhoneNoView extends IMvpView {
    void getCodeHandle(boolean isEnable);
}
