/*
 * Gives a do-nothing ApiCallback base that ties an optional DialogControl to the request
 * lifecycle: the dialog is shown in onStart and dismissed in onCompleted. Success, failure and
 * error are left for subclasses to override.
 */
package com.solbeLio.schoolTeacherLive.base.http.rxjava;

import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;

/**
 * 针对UI的ApiCallback抽象类
 */
public abstract class ApiAbsCallback<T> implements ApiCallback<T>{

    /**
     * Null when built with the no-argument constructor, and then no dialog is shown.
     */
    private DialogControl dialogControl;

    public ApiAbsCallback() {

    }

    public ApiAbsCallback(DialogControl control) {
        this.dialogControl = control;
    }

    @Override
    public void onStart() {
        if(dialogControl != null) {
            dialogControl.showDialog();
        }
    }

    @Override
    public void onSuccess(T model, RxResponse response) {

    }

    @Override
    public void onFailure(int code, String msg) {

    }

    @Override
    public void onCompleted() {
        if(dialogControl != null) {
            dialogControl.dismissDialog();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

}
