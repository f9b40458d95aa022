/*
 * Drives the registration screen by sending two network requests, one for a phone captcha and one
 * for the registration itself, and turning their outcomes into view calls or navigation. getCode
 * adds the phone number and an action type of 3 to the captcha endpoint's query map. On success it
 * passes false to the view's getCodeHandle, and on failure it shows the server message as a toast.
 * registered sends the role, phone, MD5-hashed password and captcha. On success it records the
 * user globally and in preferences, opens ImproveInfoActivity and finishes the current screen.
 * Because that success path casts the stored context to Activity, the presenter must be built with
 * an Activity.
 */
package com.solbeLio.schoolTeacherLive.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.model.UserInfo;
import com.solbeLio.schoolTeacherLive.base.utils.MD5Util;
import com.solbeLio.schoolTeacherLive.base.utils.SPUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.login.activity.ImproveInfoActivity;
import com.solbeLio.schoolTeacherLive.login.view.RegisteredView;

import java.util.HashMap;

public class RegisteredPresenter extends BasePresenter<RegisteredView> {
    /**
     * Used to start ImproveInfoActivity and cast to Activity to finish it, so it must be an
     * Activity and not an application context.
     */
    private Context mContext;
    private RegisteredView mRegisteredView;

    public RegisteredPresenter(Context context, RegisteredView registeredView) {
        mContext = context;
        mRegisteredView = registeredView;
        attachView(mRegisteredView);
    }

    /**
     * Requests a captcha for the phone; the outcome only reaches the view through getCodeHandle on
     * success or through a toast on failure.
     */
    public void getCode(String phone) {
        RequestBean requestBean = new RequestBean();
        // The query map is produced by RequestBean for this endpoint path, and the phone and
        // action type are added on top of it.
        HashMap<String, Object> queryMap = requestBean.pastMap("/api/v2/common/live/getcaptcha");
        queryMap.put("phoneNo", phone);
        queryMap.put("actType", 3);
        addSubscription(RxAppClient.retrofit().getCaptcha(queryMap), new RxSubscriber<>(new ApiAbsCallback(mRegisteredView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                // Passes false as the enable flag once the server accepts the request; the view
                // decides what that flag controls.
                mRegisteredView.getCodeHandle(false);
            }

            @Override
            public void onFailure(int code, String msg) {
                // An empty or null failure message shows nothing, so the user gets no feedback in
                // that case.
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

    /**
     * The password is hashed with MD5 before sending, and the same hash is saved locally on
     * success, so the plain password is not sent or stored.
     */
    public void registered(final String phone, String captcha, final String password) {
        RequestBean requestBean = new RequestBean();
        HashMap<String, Object> queryMap = requestBean.pastMap("/api/v2/common/live/register");
        HashMap<String, Object> entityMap = new HashMap<>();
        // The role is sent as a string made by concatenating Global.Role with an empty string.
        entityMap.put("role", Global.Role + "");
        entityMap.put("phoneNo", phone);
        entityMap.put("pwd", MD5Util.md5(password));
        entityMap.put("captcha", captcha);
        addSubscription(RxAppClient.retrofit().register(queryMap, entityMap),
                new RxSubscriber<>(new ApiAbsCallback(mRegisteredView.getDialogControl()) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        // The model is cast to UserInfo, so the register call must deliver a
                        // UserInfo on success; its Uid becomes the global user id.
                        Global.setSn(phone);
                        Global.Uid = ((UserInfo) model).Uid;

                        Intent newIntent = new Intent(mContext, ImproveInfoActivity.class);
                        newIntent.putExtra("phone", phone);
                        newIntent.putExtra("userInfo", (UserInfo) model);

                        // Saves the phone and the hashed password under the login keys, so a later
                        // login can reuse them without asking again.
                        SPUtils.put("login_account", phone);
                        SPUtils.put("login_password", MD5Util.md5(password));

                        // The next screen is started before this one is finished, so pressing back
                        // there does not return to registration.
                        mContext.startActivity(newIntent);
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

                    }
                }));
    }
}
