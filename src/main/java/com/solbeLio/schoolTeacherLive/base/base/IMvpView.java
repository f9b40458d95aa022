/*
 * Contract a view exposes to presenters, giving access to its DialogControl.
 */
package com.solbeLio.schoolTeacherLive.base.base;

import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;

public interface IMvpView {

    /**
     * 返回DialogControl实例
     */
    DialogControl getDialogControl();

}
