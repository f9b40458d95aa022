/*
 * Asks the server whether a newer app build exists and, if one has a download URL, opens the
 * update screen. onStartCommand waits one second and, if the network is up, sends the package name
 * and the installed version to the update endpoint. Requests go into a CompositeSubscription so
 * onDestroy can cancel them, and successInfo compares the reply's version code with the local one.
 * A separate path downloads an APK into the app's files directory and hands its file name to the
 * main-thread Handler, which starts the install intent.
 */
package com.solbeLio.schoolTeacherLive.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxTransformer;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.VersionUtil;
import com.solbeLio.schoolTeacherLive.main.model.VersionModel;
import com.solbeLio.schoolTeacherLive.setting.activity.UpdateAppActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 检查版本更新Service
 */
public class VersionService extends Service {
    /**
     * Message 1 carries the downloaded file name from downLoadApp's thread, so install starts its
     * activity from the main looper.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    install((String) msg.obj);
                    break;
            }
        }
    };
    private CompositeSubscription mCompositeSubscription;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Network state is checked when the one-second delay ends, not when the service starts.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetUtil.isNetConnected(ZqwApplication.getInstance())) {
                    checkVersion(ZqwApplication.getInstance().getPackageName());
                }
            }
        }, 1000);

        // START_STICKY lets the system recreate the service after a kill and call this again with
        // a null intent; the intent is unused, so the check simply reruns.
        return Service.START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 接口请求判断是否需要更新
     * @param packageName 包名
     */
    public void checkVersion(final String packageName) {

        HashMap<String, Object> reqMap = new RequestBean().pastMap("/api/update/getNewVersion");
        reqMap.put("clientType", 1);
        reqMap.put("packageName", packageName);
        PackageInfo pk = VersionUtil.getAppVersionInfo(this, packageName);
        // When the package info cannot be read, "0" is sent for both values.
        if (pk != null) {
            reqMap.put("versionCode", pk.versionCode);
            reqMap.put("versionName", pk.versionName);
        } else {
            reqMap.put("versionCode", "0");
            reqMap.put("versionName", "0");
        }
        // Only onSuccess acts; failures and errors are ignored, so a failed check changes nothing
        // until the next start.
        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).checkVersion(reqMap), new RxSubscriber<>(new ApiCallback<VersionModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(VersionModel entity, RxResponse c) {
                successInfo(entity, packageName);
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

    /**
     * 对网络接口异步请求的管理
     * @param observable
     * @param subscriber
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Runs the request on the IO scheduler, applies RxTransformer, and delivers callbacks on
        // the main thread, where successInfo can start an activity.
        mCompositeSubscription
                .add(observable.subscribeOn(Schedulers.io())
                        .compose(new RxTransformer<>())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
    }

    private void successInfo(VersionModel entity, String packageName) {
        if (entity != null) {
            int localVersionCode = VersionUtil.getAppVersionCode(packageName);
            int versionCode = localVersionCode;
            // An empty server code leaves versionCode equal to the local one, so no update opens;
            // non-numeric text makes Integer.valueOf throw. Example: local 5 with server "6" opens
            // the page, while server "5" or "" does nothing.
            if (!TextUtils.isEmpty(entity.VersionCode)) {
                versionCode = Integer.valueOf(entity.VersionCode);
            }
            //服务器端版本比本地高时，打开更新页面
            if (versionCode > localVersionCode) {
                // A newer version without a file URL is ignored.
                if (TextUtils.isEmpty(entity.FileUrl)) {
                    return;
                }
                Intent appActivity = new Intent(this, UpdateAppActivity.class);
                appActivity.putExtra("entity", entity);
                // NEW_TASK is required because the activity is started from a Service context.
                appActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(appActivity);

            }
        }
    }

    /**
     * 下载更新App
     * @param netPath 下载路径
     * @param savePath 保存路径位置
     * @param versionName 版本号
     */
    private void downLoadApp(String netPath, String savePath, String versionName) {
        InputStream is = null;
        OutputStream os = null;
        try {
            URL url = new URL(netPath);
            URLConnection con = url.openConnection();
            // Asks the server for the uncompressed bytes so the saved file is the raw APK.
            con.setRequestProperty("Accept-Encoding", "identity");
            con.connect();
            is = con.getInputStream();//获取输入流
            byte[] bs = new byte[1024];//1K的缓存
            //输出流
            String fileName = netPath.substring(netPath.lastIndexOf("/") + 1);
            os = openFileOutput(fileName, Context.MODE_WORLD_READABLE);
            int len = 0;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
            VersionModel entity = new VersionModel();
            entity.PackageName = this.getPackageName();
            entity.FileUrl = savePath;
            entity.VersionName = versionName;

            //下载完成后交给主线程安装
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = fileName;
            mHandler.sendMessage(msg);


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing one still closes the
            // other.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 开始安装
     * @param apk Apk文件名
     */
    public void install(String apk) {
        Intent i = new Intent();
        // 设置动作
        i.setAction(Intent.ACTION_VIEW);
        // 设置数据，类型
        File file = new File(ZqwApplication.getInstance().getFilesDir().getPath(), apk);
        // A file Uri with the APK MIME type so the system package installer handles it.
        i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

}
