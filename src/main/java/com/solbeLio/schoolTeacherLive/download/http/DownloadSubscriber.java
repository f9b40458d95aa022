/*
 * Rx subscriber that also implements every IDownloadListener callback as an empty method, so one
 * object can consume a download stream and receive per-url events. Subclasses override only the
 * callbacks they need.
 */
package com.solbeLio.schoolTeacherLive.download.http;

import com.solbeLio.schoolTeacherLive.download.listener.IDownloadListener;

import rx.Subscriber;

/**
 * 携带url的订阅者，回调时可按url区分下载任务
 * @param <T>
 */
public class DownloadSubscriber<T> extends Subscriber<T> implements IDownloadListener {

    /**
     * Set by the constructor and public, so anonymous subclasses read it directly.
     */
    public String url;
    public DownloadSubscriber(String url) {
        this.url = url;
    }

    @Override
    public void onStart(String url) {

    }

    @Override
    public void onComplete(String url) {

    }

    @Override
    public void updateProgress(String url, long readLength, long countLength) {

    }

    @Override
    public void onError(String url, Throwable e) {

    }

    @Override
    public void onPause(String url) {

    }

    @Override
    public void onStop(String url) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(T t) {

    }
}
