/*
 * Runs the version check and app update flow behind MoreSettingView. The constructor attaches the
 * view and at once sends this package's installed versionCode and versionName to the update API. A
 * reply with a higher VersionCode is kept in versionModel and its VersionName shown, otherwise a
 * latest-version text is shown; showDialog later opens UpdateAppActivity with the kept reply.
 * downLoadApp saves an APK to the app's files directory and passes its name through mHandler to
 * install, which hands it to the package installer.
 */
package com.solbeLio.schoolTeacherLive.setting.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.base.utils.TLog;
import com.solbeLio.schoolTeacherLive.base.utils.VersionUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.main.model.VersionModel;
import com.solbeLio.schoolTeacherLive.setting.activity.UpdateAppActivity;
import com.solbeLio.schoolTeacherLive.setting.view.MoreSettingView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class MoreSettingPresenter extends BasePresenter<MoreSettingView> {
    private Context mContext;
    private MoreSettingView mMoreSettingView;
    /**
     * Set only when the server reports a higher VersionCode than the installed one; while it is
     * null, showDialog does nothing.
     */
    private VersionModel versionModel;

    //下载完成后安装新应用
    private Handler mHandler = new Handler() {
        // The Handler has no explicit looper, so this runs on the thread that built the presenter;
        // message 1 carries the APK file name written by downLoadApp.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    install((String)msg.obj);
                    break;
            }
        }
    };

    public MoreSettingPresenter(MoreSettingView moreSettingView, Context mContext) {
        mMoreSettingView = moreSettingView;
        this.mContext = mContext;
        attachView(mMoreSettingView);
        initData();
    }

    private void initData() {
        checkVersion(ZqwApplication.getInstance().getPackageName());
    }

    /**
     * 请求软件版本更新请求
     *
     * @param packageName
     */
    public void checkVersion(final String packageName) {
        HashMap<String, Object> reqMap = new RequestBean().pastMap("/api/update/getNewVersion");
        reqMap.put("clientType", 1);
        reqMap.put("packageName", packageName);
        PackageInfo pk = VersionUtil.getAppVersionInfo(mContext, packageName);
        // If the package info can't be read, both version fields fall back to the string "0"
        // instead of the int and string sent normally.
        if (pk != null) {
            reqMap.put("versionCode", pk.versionCode);
            reqMap.put("versionName", pk.versionName);
        } else {
            reqMap.put("versionCode", "0");
            reqMap.put("versionName", "0");
        }

        addSubscription(RxAppClient.retrofit(RxAppClient.getTimeUrl).checkVersion(reqMap), new RxSubscriber(new ApiCallback<VersionModel>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(VersionModel model, RxResponse response) {
                if (model != null) {
                    // Example: installed 12 and reply "15" gives 15 > 12, so the reply is kept and
                    // its VersionName shown; an empty reply VersionCode leaves versionCode at 12,
                    // which is not greater, so the latest-version text is shown.
                    int localVersionCode = VersionUtil.getAppVersionCode(packageName);
                    int versionCode = localVersionCode;
                    if (!TextUtils.isEmpty(model.VersionCode)) {
                        versionCode = Integer.valueOf(model.VersionCode);
                    }
                    if (versionCode > localVersionCode) {
                        versionModel = model;
                        mMoreSettingView.getTvVersionState().setText(model.VersionName);
                    } else {
                        mMoreSettingView.getTvVersionState().setText(StringUtil.getStringRes(R.string.now_latest));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures are only logged; the label keeps its text and versionModel is not
                // touched.
                TLog.log("111", msg);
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
     * Copies netPath in 1 KB chunks into the files directory under the part after the last '/',
     * e.g. ".../files/a.apk" becomes "a.apk", then posts message 1 with that name. An exception
     * before the post is printed and swallowed, so no install follows; both streams close in
     * finally.
     */
    private void downLoadApp(String netPath, final String savePath, final String versionName) {
        InputStream is = null;
        OutputStream os = null;
        try {
            URL url = new URL(netPath);
            URLConnection con = url.openConnection();
            // Asks for the raw bytes, so what reaches disk is the file itself and not a compressed
            // encoding of it.
            con.setRequestProperty("Accept-Encoding", "identity");
            con.connect();
            is = con.getInputStream();
            byte[] bs = new byte[1024];
            int len;
            // World-readable so the package installer, a separate app, can open the file through
            // the file Uri that install builds.
            os = mContext.openFileOutput(netPath.substring(netPath.lastIndexOf("/")+1), Context.MODE_WORLD_READABLE);
            while ((len = is.read(bs)) != -1) {
                os.write(bs, 0, len);
            }

            VersionModel versionEntity = new VersionModel();
            versionEntity.PackageName = mContext.getPackageName();
            versionEntity.FileUrl = savePath;
            versionEntity.VersionName = versionName;

            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = netPath.substring(netPath.lastIndexOf("/")+1);
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //安装新应用
    public void install(String apk) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        File files = new File(ZqwApplication.getInstance().getFilesDir().getPath(), apk);
        intent.setDataAndType(Uri.fromFile(files), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mContext.startActivity(intent);
    }

    /**
     * Compares with the installed version again, so the update screen opens only while the kept
     * reply is still newer; the reply goes to UpdateAppActivity as the "entity" extra.
     */
    public void showDialog() {
        if (versionModel != null) {
            int localVersionCode = VersionUtil.getAppVersionCode(ZqwApplication.getInstance().getPackageName());
            int versionCode = localVersionCode;
            if (!TextUtils.isEmpty(versionModel.VersionCode)) {
                versionCode = Integer.valueOf(versionModel.VersionCode);
            }
            if (versionCode > localVersionCode) {
                Intent intent = new Intent(mContext, UpdateAppActivity.class);
                intent.putExtra("entity", versionModel);
                mContext.startActivity(intent);
            }
        }
    }
}
