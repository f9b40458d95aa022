/*
 * Callbacks for a single download task, each keyed by the task id as a string, plus a tag that
 * DownInfo uses to replace listeners.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download;

public interface HttpDownOnNextListener {
    void onStart(String id);

    void onComplete(String id);

    void onError(String id, Throwable e);

    void onPause(String id);

    void onStop(String id);

    void updateProgress(String id, long readLength, long countLength);

    String getTag();
}
