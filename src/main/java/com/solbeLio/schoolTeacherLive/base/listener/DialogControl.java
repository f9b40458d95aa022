/*
 * Called by ApiAbsCallback at the start and at the end of each request.
 */
package com.solbeLio.schoolTeacherLive.base.listener;

/**
 * 控制progress弹框的显示和对话框消失
 */
public interface DialogControl {

    void showDialog();

    void dismissDialog();

}
