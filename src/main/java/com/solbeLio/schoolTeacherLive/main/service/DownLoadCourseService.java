/*
 * Starts a course download from a key: startService passes the key as an intent extra, and
 * onStartCommand resolves it with DownloadUtil.getDownloadInfo and starts that download.
 */
package com.solbeLio.schoolTeacherLive.main.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.solbeLio.schoolTeacherLive.base.download.DownloadUtil;

/**
 * 课件下载服务：按 DownloadUtil 里登记的 key 开始下载（在主线程发起，下载本身在 io 线程）
 */
public class DownLoadCourseService extends Service {

    private static final String KEY = "key";

    public static void startService(Context context, String key) {
        Intent intent = new Intent(context, DownLoadCourseService.class);
        intent.putExtra(KEY, key);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts nothing.
        if (intent != null) {
            DownloadUtil.startDownload(DownloadUtil.getDownloadInfo(intent.getStringExtra(KEY)));
        }
        // If the process is killed, the service is not recreated to resume work.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
