/*
 * Sends a password change for the current user and, when the server accepts it, saves the new
 * hashed password locally, shows a success toast and closes the screen. The constructor attaches
 * the view so the base presenter can run subscriptions for it. modifyPasswd builds a path map from
 * RequestBean and a separate body map with the uid and both passwords, then passes the call and
 * its callback to addSubscription. The context passed in must be an Activity, because the success
 * path casts it in order to finish it.
 */
package com.solbeLio.schoolTeacherLive.setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.MD5Util;
import com.solbeLio.schoolTeacherLive.base.utils.SPUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;

import java.util.HashMap;

public class UpdatePasswordPresenter extends BasePresenter<IMvpView> {
    private Context mContext;
    private IMvpView mvpView;
    public UpdatePasswordPresenter(Context mContext, IMvpView    iMvpView){
        this.mContext=mContext;
        this.mvpView=iMvpView;
        attachView(mvpView);
    }

    public void modifyPasswd(String oldPasswd,String newPasswd) {
        HashMap<String, Object> map = new RequestBean()
                .pastMap("/api/v2/common/live/modifypasswd");
        // Body fields go in their own map, apart from the map built by pastMap for the endpoint
        // path.
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("uid",Global.Uid+"");
        // Both the old and the new password are sent as MD5 hashes, so the server compares hashes,
        // not plain text.
        map1.put("oldpwd", MD5Util.md5(oldPasswd));
        map1.put("newpwd",MD5Util.md5(newPasswd));
        addSubscription(
                RxAppClient.retrofit().modifyPasswd(map,map1),
                new RxSubscriber<>(new ApiAbsCallback(mvpView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        // The stored value is the same hash that was sent as newpwd, so later
                        // reads get the hashed form.
                        SPUtils.put("login_password",MD5Util.md5(newPasswd));
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_update_password_success));
                        ((Activity)mContext).finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // A null or empty server message shows no toast at all, rather than a
                        // blank one.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                })

        );
    }

}
