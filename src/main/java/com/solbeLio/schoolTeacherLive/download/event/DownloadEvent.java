/*
 * EventBus message for one download state change, keyed by url; each constructor fills only the
 * fields its state needs and leaves the rest at 0 or null, e.g. lengths for updateProgress and e
 * for onError.
 */
package com.solbeLio.schoolTeacherLive.download.event;

public class DownloadEvent {
    public String url;
    public DownloadState state;
    public long readLength;
    public long countLength;
    public Throwable e;

    public enum DownloadState {
        onStart, onComplete, updateProgress, onError, onPause, onStop
    }

    public DownloadEvent(String url, DownloadState state) {
        this.url = url;
        this.state = state;
    }

    public DownloadEvent(String url, DownloadState state, long readLength, long countLength) {
        this.url = url;
        this.state = state;
        this.readLength = readLength;
        this.countLength = countLength;
    }

    public DownloadEvent(String url, DownloadState state, Throwable e) {
        this.url = url;
        this.state = state;
        this.e = e;
    }

}
