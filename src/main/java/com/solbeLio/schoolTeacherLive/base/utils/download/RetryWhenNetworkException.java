/*
 * Used with retryWhen, turns each error into either a timer that resubscribes after 1000 ms or the
 * error itself, allowing at most 3 retries for connection, timeout and unknown-host errors.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;

/**
 * retryWhen 用：网络异常（连不上、超时）时隔一会儿重试，最多 3 次；其他错误直接抛出
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private int count = 3;
    private long delay = 1000;

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // The counter is created per call of this function, so each such call starts from zero.
        final int[] retried = {0};
        return errors.flatMap(new Func1<Throwable, Observable<Long>>() {
            @Override
            public Observable<Long> call(Throwable e) {
                boolean network = e instanceof ConnectException || e instanceof SocketTimeoutException
                        || e instanceof TimeoutException || e instanceof UnknownHostException;
                // The increment runs only for network errors; the fourth one sees 3 < 3 as false
                // and is passed on.
                if (network && retried[0]++ < count) {
                    return Observable.timer(delay, TimeUnit.MILLISECONDS);
                }
                return Observable.error(e);
            }
        });
    }
}
