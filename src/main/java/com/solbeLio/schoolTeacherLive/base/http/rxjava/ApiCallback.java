/*
 * Receives the lifecycle of one API request as RxSubscriber reports it, from start to completion.
 */
package com.solbeLio.schoolTeacherLive.base.http.rxjava;

import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;

public interface ApiCallback<T> {

    void onStart();

    void onSuccess(T model, RxResponse response);

    void onFailure(int code, String msg);

    void onCompleted();

    void onError(Throwable e);

}
