/*
 * Manages resumable file downloads as process-wide static state keyed by the decimal string of
 * each DownInfo id. downInfos holds every recorded task along with its listeners and cached
 * Retrofit service. subMap holds only tasks with a live subscription, and when a key is present
 * there, start and add requests just attach listeners. startDownload builds or reuses a service,
 * posts a DownloadStartEvent, requests the file from the saved read offset, writes the body on an
 * io thread through writeCache, and delivers results on the main thread to a
 * ProgressDownSubscriber. pause unsubscribes and persists state through DbDownUtil so reStart can
 * resume; onCompleted drops the task from both maps.
 */
package com.solbeLio.schoolTeacherLive.base.download;

import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.event.DownloadStartEvent;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.utils.download.DbDownUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.DownInfo;
import com.solbeLio.schoolTeacherLive.base.utils.download.DownLoadListener.DownloadInterceptor;
import com.solbeLio.schoolTeacherLive.base.utils.download.DownState;
import com.solbeLio.schoolTeacherLive.base.utils.download.HttpDownOnNextListener;
import com.solbeLio.schoolTeacherLive.base.utils.download.HttpDownService;
import com.solbeLio.schoolTeacherLive.base.utils.download.ProgressDownSubscriber;
import com.solbeLio.schoolTeacherLive.base.utils.download.RetryWhenNetworkException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 下载管理，按下载信息的id记录下载任务
 */

public class DownloadUtil {

    /**
     * Every recorded task, kept until onCompleted removes it; pause leaves entries here so reStart
     * can find them. Keys come from String.valueOf(getId()), so id 42 gives "42".
     */
    private static HashMap<String, DownInfo> downInfos = new HashMap<>();// DownInfo记录下载信息和回调，id为key去重
    /**
     * Only tasks with a live subscription. It stays null until the first startDownload, so every
     * reader checks for null; only pause and onCompleted remove entries.
     */
    private static HashMap<String, ProgressDownSubscriber> subMap;// 正在下载的subscriber集合

    /**
     * 添加下载信息，已在下载的只追加回调
     *
     * @param downInfo 下载信息bean
     * @return 下载信息的key
     */
    public static String addDownload(DownInfo downInfo) {
        // A null bean is not recorded and yields the empty key.
        if (downInfo == null) {
            return "";
        }
        String urlKey = String.valueOf(downInfo.getId());
        // A key in subMap means a request is running, so the stored record keeps its state and
        // only gains the caller's listener. Otherwise the new bean replaces any earlier record
        // under the same key.
        if (subMap != null && subMap.containsKey(urlKey)) {
            if (downInfos.containsKey(urlKey) && downInfo.getListener() != null) { //已经在下载队列了
                DownInfo local = downInfos.get(urlKey);
                local.addListener(downInfo.getListener());
            }
        } else {
            downInfos.put(urlKey, downInfo);
        }
        return urlKey;
    }

    /**
     * Returns null when no task is recorded under the key.
     */
    public static DownInfo getDownloadInfo(String urlKey) {
        return downInfos != null && downInfos.containsKey(urlKey) ? downInfos.get(urlKey) : null;
    }

    public static void startDownload(DownInfo downInfo) {
        // A null bean is ignored.
        if (downInfo == null) {
            return;
        }
        final String urlKey = String.valueOf(downInfo.getId());
        // Same dedupe as addDownload: a running task is never started twice, and the caller's
        // listener is attached to the stored record instead.
        if (subMap != null && subMap.containsKey(urlKey)) {
            if (downInfos.containsKey(urlKey) && downInfo.getListener() != null) { //已经在下载队列了
                DownInfo local = downInfos.get(urlKey);
                local.addListener(downInfo.getListener());
            }
        } else {
            //创建观察者
            final ProgressDownSubscriber subscriber = new ProgressDownSubscriber(downInfo);
            if (subMap == null) {
                subMap = new HashMap<>();
            }
            // Registered before the request is built, so a second call for this key, even before
            // any data arrives, takes the join branch above.
            subMap.put(urlKey, subscriber);
            //1 已记录的下载信息，取出其中的下载服务接口
            HttpDownService httpService = null;
            // A service is reused only when the key was already recorded, as after pause; it is
            // read from the bean passed in.
            if (downInfos.containsKey(urlKey)) {
                httpService = downInfo.getService();
            }
            //2 没有下载服务接口的任务进入这里
            if (httpService == null) {
                // Each new client gets an interceptor built from this task's own subscriber, so
                // every fresh start builds its own client and service; the connect timeout is in
                // seconds.
                DownloadInterceptor interceptor = new DownloadInterceptor(subscriber);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(downInfo.getConnectonTime(), TimeUnit.SECONDS);
                builder.addInterceptor(interceptor);
                Retrofit retrofit = new Retrofit.Builder()
                        .client(builder.build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .baseUrl(RxAppClient.baseUrl)
                        .build();
                httpService = retrofit.create(HttpDownService.class);
                // Caching the service on the bean and recording the bean lets a later start for
                // this key skip building a client.
                downInfo.setService(httpService);
                downInfos.put(urlKey, downInfo);
            }
            // Posted on every real start, including restarts, but not when the call only joins a
            // running task. The request that follows asks for "bytes=N-" from the saved read
            // length, so 1024 gives "bytes=1024-". It subscribes on io, retries through
            // RetryWhenNetworkException, and delivers on the main thread.
            EventBus.getDefault().post(new DownloadStartEvent(downInfo.getId(), urlKey, downInfo.getUrl(), downInfo.getSavePath()));//发送开始下载的事件
            //真正调起网络请求
            httpService.download("bytes=" + downInfo.getReadLength() + "-", downInfo.getUrl())//断点下载
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .retryWhen(new RetryWhenNetworkException())
                    .map(new Func1<ResponseBody, DownInfo>() {
                        // Runs once per response body: it writes the body to the save path, then
                        // passes the same bean on to the subscriber.
                        @Override
                        public DownInfo call(ResponseBody responseBody) {
                            try {
                                // Runs on the io scheduler, so the file write stays off the main
                                // thread. If writing throws, the error goes to the subscriber.
                                writeCache(responseBody, new File(downInfo.getSavePath()), downInfo);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Func1.call cannot throw checked exceptions, so the IOException
                                // is wrapped and reaches the subscriber as an error.
                                throw new RuntimeException(e);
                            }
                            return downInfo;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }

    }

    /**
     * 把下载的内容从已读长度处写入文件，并保存下载信息
     */
    private static void writeCache(ResponseBody resBody, File file, DownInfo downInfo) throws IOException {
        // getParentFile() returns null for a bare name with no directory, so the save path must
        // include a parent directory.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        long allLength;
        // A total that is already known is kept. Only when it is 0 does the body's length set it,
        // and OkHttp reports -1 for an unknown length.
        if (downInfo.getCountLength() == 0) {
            allLength = resBody.contentLength();
        } else {
            allLength = downInfo.getCountLength();
        }
        downInfo.setCountLength(allLength);
        // The record is stored before any byte is written, so the total survives a failed
        // transfer; whether it is inserted or updated depends on a lookup by id.
        if (DbDownUtil.getInstance().queryDownBy(downInfo.getId()) != null)
            DbDownUtil.getInstance().update(downInfo);
        else
            DbDownUtil.getInstance().save(downInfo);
        // In "rwd" mode each write of file content goes synchronously to the storage device.
        RandomAccessFile raf = new RandomAccessFile(file, "rwd");
        try {
            byte[] buffer = new byte[8192];
            int len = 0;
            //开始下载的位置
            long record = downInfo.getReadLength();
            raf.seek(downInfo.getReadLength());
            while ((len = resBody.byteStream().read(buffer)) != -1) {
                // Seeking to record on each pass keeps writes contiguous from the start offset.
                // Starting at 1024, chunks of 8192 and 500 bytes land at 1024 and 9216, and record
                // ends at 9716.
                raf.seek(record);
                raf.write(buffer, 0, len);
                record += len;
            }
        } finally {
            // Close failures are swallowed so they never replace an exception thrown by the copy
            // loop.
            try {
                resBody.byteStream().close();
            } catch (Exception e) {
            }
            try {
                raf.close();
            } catch (Exception e) {
            }
        }

    }

    /**
     * 给下载任务添加回调，没有任务但文件已存在时直接回调完成
     */
    public static void setListener(String urlKey, String path, HttpDownOnNextListener downOnNextListener) {
        // A null listener is ignored outright, even if the file exists.
        if (downOnNextListener == null) {
            return;
        }

        if (downInfos != null) {
            DownInfo downInfo = downInfos.get(urlKey);
            // A recorded task gets the listener. With no record, an existing file at path triggers
            // onComplete at once, and a missing file triggers nothing.
            if (downInfo != null)
                downInfo.addListener(downOnNextListener);
            else {
                //判断文件是否存在
                File file = new File(path);
                if (file.exists()) {
                    downOnNextListener.onComplete(urlKey);
                }
            }

        } else {
            //判断文件是否存在
            File file = new File(path);
            if (file.exists()) {
                downOnNextListener.onComplete(urlKey);
            }
        }

    }

    /**
     * 重新开始
     */
    public static void reStart(String urlKey) {
        // Unknown keys do nothing. After pause the key is gone from subMap, so startDownload
        // issues a new request from the saved read length, reusing the cached service.
        if (downInfos != null) {
            DownInfo downInfo = downInfos.get(urlKey);
            if (downInfo != null)
                startDownload(downInfo);
        }
    }

    /**
     * 暂停后记录断点，没有完成就可以接着下载
     * 暂停正在下载的操作
     * 1 取消订阅的下载
     * 2 标记下载信息为暂停并保存
     */
    public static void pause(String urlKey) {

        // A null or empty key returns early.
        if (TextUtils.isEmpty(urlKey)) {
            return;
        }
        if (subMap != null && subMap.containsKey(urlKey)) {
            ProgressDownSubscriber subscriber = subMap.get(urlKey);
            // Unsubscribing stops the running request. Removing the entry lets a later
            // startDownload start again instead of only adding a listener.
            subscriber.unsubscribe();
            subMap.remove(urlKey);
        }
        if (downInfos != null) {
            DownInfo downInfo = downInfos.get(urlKey);
            // The record stays in downInfos while its state, callback and database row are
            // updated. This also runs for a task that was recorded but never started.
            if (downInfo != null) {
                downInfo.setState(DownState.PAUSE);
                downInfo.onPause();
                DbDownUtil.getInstance().update(downInfo);
            }
        }
    }

    /**
     * 暂停全部记录的下载
     */
    public static void pauseAll() {
        try {
            if (downInfos != null) {
                Iterator<Map.Entry<String, DownInfo>> iter = downInfos.entrySet().iterator();
                // pause itself removes only subMap entries, so iterating downInfos while calling
                // it is allowed. An exception from any call ends the loop, and later tasks stay
                // unpaused.
                while (iter.hasNext()) {
                    Map.Entry<String, DownInfo> entry = iter.next();
                    String key = entry.getKey();
                    pause(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 下载完成把下载信息从记录中删除
     */
    public static void onCompleted(DownInfo downInfo) {
        // downInfo must not be null. Removing the task from both maps means later setListener
        // calls fall back to the file check, and a new start records the task afresh.
        String urlKey = String.valueOf(downInfo.getId());
        if (downInfos != null && downInfos.containsKey(urlKey)) {
            downInfos.remove(urlKey);
        }
        if (subMap != null && subMap.containsKey(urlKey)) {
            ProgressDownSubscriber subscriber = subMap.get(urlKey);
            subscriber.unsubscribe();
            subMap.remove(urlKey);
        }
    }

    /**
     * 移除下载任务的回调
     */
    public static void removeListener(String urlKey, HttpDownOnNextListener listener) {
        // An unknown key is a no-op.
        if (downInfos != null && downInfos.containsKey(urlKey)) {
            DownInfo local = downInfos.get(urlKey);
            local.removeListener(listener);
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by callers alter the manager's records.
     */
    public static HashMap<String, DownInfo> getDownInfos() {
        return downInfos;
    }

    /**
     * 获取当前的任务数量
     *
     * @return
     */
    public static int getDownloadTasksCount() {
        // Counts tasks with a live subscription. Entries are removed only by pause and
        // onCompleted, and the count is 0 before any start.
        return subMap != null && subMap.size() != 0 ? subMap.size() : 0;
    }
}
