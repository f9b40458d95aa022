/*
 * Receives byte-progress updates (read, total, done flag) and download errors.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download.DownLoadListener;

public interface DownloadProgressListener {
      void update(long read, long count, boolean done);

      void onError(Throwable e);
}
