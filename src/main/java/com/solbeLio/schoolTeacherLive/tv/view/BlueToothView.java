/*
 * Receives the result of the ukey bind: success, or a failure code from 1 to 5 with its message.
 */
package com.solbeLio.schoolTeacherLive.tv.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

public interface BlueToothView extends IMvpView {


    void success();
    void failure(int code, String msg);
}
