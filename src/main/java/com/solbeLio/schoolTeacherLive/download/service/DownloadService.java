/*
 * Runs downloads inside an IntentService: each intent carries a DownInfo, and a url that is not
 * already active is stored in the static task map and started. startDownload builds a per-url
 * DownloadSubscriber and Retrofit client and requests the file from readLength onward on the io
 * scheduler. writeCache then appends the body to a temp file that is renamed once the lengths
 * match. The subscriber turns Rx and progress callbacks into DownloadEvent posts on EventBus and
 * removes the task from both static maps on completion or error, so the same url can be started
 * again. Both maps are accessed under the DownloadService class lock.
 */
package com.solbeLio.schoolTeacherLive.download.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.download.event.DownloadEvent;
import com.solbeLio.schoolTeacherLive.download.http.DownloadInterceptor;
import com.solbeLio.schoolTeacherLive.download.http.DownloadSubscriber;
import com.solbeLio.schoolTeacherLive.download.http.HttpDownService;
import com.solbeLio.schoolTeacherLive.download.http.RetryWhenNetworkException;
import com.solbeLio.schoolTeacherLive.download.model.DownInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DownloadService extends IntentService {
    /**
     * Static so tasks outlive a single service instance; keyed by url, and the presence of a key
     * is what marks a download as active.
     */
    private static HashMap<String, DownInfo> mTaskMap = new HashMap<>();
    /**
     * One subscriber per url; an existing entry is reused instead of creating a new one.
     */
    private static HashMap<String, DownloadSubscriber> mSubscriberMap = new HashMap<>();
    /**
     * Connect timeout, in seconds, for the per-download OkHttp client.
     */
    private final int DefaultConnectTime = 6;
    /**
     * Created by the first addSubscription and holds only subscriptions added there; the download
     * chain in startDownload is not added to it.
     */
    private CompositeSubscription mCompositeSubscription;

    public DownloadService(String name) {
        // The name argument is ignored, and the worker thread is always named DownloadService.
        super("DownloadService");
    }

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * 解除所有订阅
     */
    public void onUnsubscribe() {
        // An RxJava CompositeSubscription that has been unsubscribed also unsubscribes anything
        // added to it later, so addSubscription calls after this are cancelled at once.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 添加订阅
     *
     * @param observable
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Work runs on the io scheduler and results are delivered on the main thread.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public static void startService(Context context, DownInfo downInfo) {
        Intent intent = new Intent();
        intent.setClass(context, DownloadService.class);
        intent.putExtra("ActionType", 1);
        intent.putExtra("DownInfo", downInfo);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DownInfo downInfo = (DownInfo) intent.getSerializableExtra("DownInfo");

        // IntentService handles one intent at a time, but the lock is still needed because
        // progress and completion callbacks on other threads touch the same maps.
        synchronized (DownloadService.class) {
            // Empty urls and urls already in mTaskMap are ignored, so a second request for a
            // running download only adds a listener on the DownloadManager side.
            if (downInfo != null && !TextUtils.isEmpty(downInfo.url) && !mTaskMap.containsKey(downInfo.url)) {
                Log.d("DownloadService","添加到mTaskMap ："+downInfo.url);
                mTaskMap.put(downInfo.url, downInfo);
                startDownload(downInfo.url);
            }
        }
    }

    private void removeTask(String url) {
        synchronized (DownloadService.class) {
            try {
                if (mTaskMap.containsKey(url)) {
                    mTaskMap.remove(url);
                }
                if (mSubscriberMap.containsKey(url)) {
                    mSubscriberMap.remove(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startDownload(String url) {
        DownInfo downInfo = null;
        if (mTaskMap.containsKey(url)) {
            downInfo = mTaskMap.get(url);
        }
        if (downInfo != null) {
            HttpDownService httpService = downInfo.httpDownService;
            DownloadSubscriber subscriber = null;
            if (mSubscriberMap.containsKey(url)) {
                subscriber = mSubscriberMap.get(url);
            }
            if (subscriber == null) {
                // Each callback logs and posts a matching DownloadEvent for DownloadManager to
                // deliver on the main thread.
                subscriber = new DownloadSubscriber(url) {
                    @Override
                    public void onStart(String url) {
                        Log.d("DownloadService", "开始下载：" + url);
                        EventBus.getDefault().post(new DownloadEvent(url, DownloadEvent.DownloadState.onStart));
                    }

                    @Override
                    public void onComplete(String url) {
                        Log.d("DownloadService", "完成下载：" + url);
                        EventBus.getDefault().post(new DownloadEvent(url, DownloadEvent.DownloadState.onComplete));
                        // Removing the task after posting lets a later request for this url start
                        // a fresh download.
                        removeTask(url);
                    }

                    @Override
                    public void updateProgress(String url, long readLength, long countLength) {
                        Log.d("DownloadService", "下载 ：" + url + " readLength:" +  readLength +" countLength:"+countLength);
                        // Stores progress on the mapped DownInfo so onCompleted can compare
                        // readLength with countLength; skipped if the task was already removed.
                        synchronized (DownloadService.class) {
                            if(mTaskMap.get(url) != null) {
                                DownInfo downInfo = mTaskMap.get(url);
                                downInfo.readLength = readLength;
                                downInfo.countLength = countLength;
                            }
                        }
                        EventBus.getDefault().post(new DownloadEvent(url, DownloadEvent.DownloadState.updateProgress, readLength, countLength));
                    }

                    @Override
                    public void onError(String url, Throwable e) {
                        Log.d("DownloadService", "下载出错：" + url + " e:" + e.toString());
                        EventBus.getDefault().post(new DownloadEvent(url, DownloadEvent.DownloadState.onError, e));
                        removeTask(url);
                    }

                    @Override
                    public void onPause(String url) {
                        Log.d("DownloadService", "暂停下载：" + url);
                        EventBus.getDefault().post(new DownloadEvent(url, DownloadEvent.DownloadState.onPause));
                    }

                    @Override
                    public void onStop(String url) {
                        Log.d("DownloadService", "停止下载：" + url);
                        EventBus.getDefault().post(new DownloadEvent(url, DownloadEvent.DownloadState.onStop));
                    }

                    @Override
                    public void onStart() {
                        // Rx calls onStart() before the request begins; forwarding it to
                        // onStart(url) posts the start event.
                        super.onStart();
                        onStart(url);
                    }

                    @Override
                    public void onCompleted() {
                        try {
                            DownInfo downInfo;
                            synchronized (DownloadService.class) {
                                downInfo = mTaskMap.get(url);
                            }
                            if (downInfo != null) {
                                boolean isRealCompleted = false;
                                // Complete only when every expected byte was recorded, e.g. 1000
                                // of 1000; 600 of 1000 is reported as an error with an
                                // incomplete-length message.
                                if (downInfo.readLength == downInfo.countLength) {
                                    isRealCompleted = true;
                                }
                                if (isRealCompleted) {
                                    onComplete(url);
                                } else {
                                    onError(url, new Throwable("下载长度不完整"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rx errors, including the RuntimeException thrown from the writeCache map
                        // step, are routed to the url-based onError, which posts the event and
                        // removes the task.
                        onError(url, e);
                    }
                };
            }
            mSubscriberMap.put(url, subscriber);

            // Built only when the DownInfo carries no service; the new client is stored back on
            // the mapped DownInfo below.
            if (httpService == null) {
                // The interceptor is given this url and subscriber, which ties the client to this
                // one download.
                DownloadInterceptor interceptor = new DownloadInterceptor(url, subscriber);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(DefaultConnectTime, TimeUnit.SECONDS);
                builder.addInterceptor(interceptor);
                // Retrofit requires a base url, but the @Url argument of download supplies the
                // full address.
                Retrofit retrofit = new Retrofit.Builder()
                        .client(builder.build())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .baseUrl(RxAppClient.baseUrl)
                        .build();
                httpService = retrofit.create(HttpDownService.class);
                mTaskMap.get(url).httpDownService = httpService;
            }

            long fileSizeDownloaded = 0;
            // Resume offset: with 400 bytes already recorded, the header becomes bytes=400- and
            // the server is asked for the rest.
            fileSizeDownloaded = mTaskMap.get(url).readLength;
            final DownInfo info = downInfo;
            // The request, retries and writeCache run on io, with retry decisions left to
            // RetryWhenNetworkException; onCompleted and onError reach the subscriber on the main
            // thread.
            httpService.download("bytes=" + fileSizeDownloaded + "-", url)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .retryWhen(new RetryWhenNetworkException())
                    .map(new Func1<ResponseBody, DownInfo>() {
                        @Override
                        public DownInfo call(ResponseBody responseBody) {
                            try {
                                writeCache(responseBody, new File(info.savePath), info);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Wrapping the IOException lets it escape Func1 and reach the
                                // subscriber's onError.
                                throw new RuntimeException(e);
                            }
                            return info;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    /**
     * Appends the body to savePath plus _temp, starting at info.readLength, and renames it to
     * savePath only when the write ends exactly at countLength.
     */
    private static void writeCache(ResponseBody responseBody, File file, DownInfo info) throws IOException {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // countLength is taken from the response only when unset, so a resumed request keeps the
        // total recorded earlier.
        if (info.countLength == 0) {
            info.countLength = responseBody.contentLength();
        }

        long allLength = info.readLength;
        File tempFile = new File(file.getPath() + "_temp");
        // In rwd mode each write of file content goes to the device synchronously.
        RandomAccessFile raf = new RandomAccessFile(tempFile, "rwd");
        byte[] buf = new byte[8192];
        int len = 0;
        try {
            raf.seek(allLength);
            while ((len = responseBody.byteStream().read(buf)) != -1) {
                // Seeking before each write keeps the file position at allLength, the absolute
                // offset of the next byte.
                raf.seek(allLength);
                raf.write(buf, 0, len);
                allLength += len;
            }
        } finally {
            try {
                // The nested finally closes the file even if closing the stream throws; close
                // failures are only printed.
                try {
                    responseBody.byteStream().close();
                } finally {
                    raf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For example, resuming at 400 with countLength 1000: 600 more bytes bring allLength to
        // 1000 and trigger the rename, while a short stream leaves the temp file in place.
        if (allLength == info.countLength) {
            tempFile.renameTo(file);//重命名
        }
    }


}
