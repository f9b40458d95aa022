/*
 * Lets the presenter disable the get-code control and open QR scanning.
 */
package com.solbeLio.schoolTeacherLive.tv.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

public interface CheckPhoneNoView extends IMvpView {

    void getCodeHandle(boolean enable);
    void startQRCodeScanActivity();

}
