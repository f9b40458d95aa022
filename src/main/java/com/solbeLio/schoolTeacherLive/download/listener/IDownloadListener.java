/*
 * Per-download callbacks; every method receives the url, so one listener can serve several
 * downloads.
 */
package com.solbeLio.schoolTeacherLive.download.listener;

public interface IDownloadListener {
    void onStart(String url);

    void onComplete(String url);

    void updateProgress(String url, long readLength, long countLength);

    void onError(String url, Throwable e);

    void onPause(String url);

    void onStop(String url);

}
