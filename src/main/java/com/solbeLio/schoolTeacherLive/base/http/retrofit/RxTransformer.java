package com.solbeLio.schoolTeacherLive.base.http.retrofit;

import rx.Observable;

/**
 * Hands the stream on unchanged; RxSubscriber reads the envelope.
 */
public class RxTransformer<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable;
    }
}
