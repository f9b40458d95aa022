/*
 * Sends the two requests of the password-reset screen. getCode asks for an SMS code and, on
 * success, calls getCodeHandle(false) so the screen starts its resend cooldown. forgetPassword
 * sends the phone, the code and the MD5 of the new password, and on success shows a toast and
 * finishes the screen. On failure, both show a non-empty server message and do nothing else.
 */
package com.solbeLio.schoolTeacherLive.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.MD5Util;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.login.view.ForgetPasswordView;

import java.util.HashMap;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {
    /**
     * Must be an Activity, because forgetPassword casts it to finish the screen on success.
     */
    private Context mContext;
    private ForgetPasswordView mForgetPasswordView;

    public ForgetPasswordPresenter(Context context, ForgetPasswordView forgetPasswordView) {
        mContext = context;
        mForgetPasswordView = forgetPasswordView;
        attachView(mForgetPasswordView);
    }

    public void getCode(String phone) {
        RequestBean requestBean = new RequestBean();
        // The captcha request carries everything in the query map: the path seed, phoneNo and
        // actType 1.
        HashMap<String, Object> queryMap = requestBean.pastMap("/api/v2/common/live/getcaptcha");
        queryMap.put("phoneNo", phone);
        queryMap.put("actType", 1);
        addSubscription(RxAppClient.retrofit().getCaptcha(queryMap), new RxSubscriber<>(new ApiAbsCallback(mForgetPasswordView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                // false tells the view the code went out; the view then records the send time and
                // starts the countdown.
                mForgetPasswordView.getCodeHandle(false);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure no cooldown starts, because getCodeHandle is not called.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }));
    }

    public void forgetPassword(String phone, String captcha, String password) {
        RequestBean requestBean = new RequestBean();
        // Here only the path seed goes in the query map; the phone, captcha and hashed password go
        // in a body map.
        HashMap<String, Object> queryMap = requestBean.pastMap("/api/v2/common/live/forgetPasswd");
        HashMap<String, Object> entityMap = new HashMap<>();
        entityMap.put("phoneNo", phone);
        entityMap.put("captcha", captcha);
        // The password, already trimmed and length-checked by the screen, is sent only as its
        // MD5Util.md5 hash.
        entityMap.put("pwd", MD5Util.md5(password));
        addSubscription(RxAppClient.retrofit().forgetPasswd(queryMap, entityMap),
                new RxSubscriber<>(new ApiAbsCallback(mForgetPasswordView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        // On success, shows the toast and then finishes the Activity given as
                        // context.
                        ToastUtil.show(StringUtil.getStringRes(R.string.lm_reset_password_success));
                        ((Activity) mContext).finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                }));
    }
}
