/*
 * Signs a teacher in with an account and an already hashed password. On success it fills the
 * shared Global session and user fields, stores the credentials with SPUtils, opens the next
 * screen and finishes the current Activity, so the Context must be an Activity. The next screen
 * depends on the response: phone verification first, then profile completion when no user name is
 * set, otherwise main navigation. For a manual login, failures become toasts; for type 1 the
 * view's loginHandler takes over instead.
 */
package com.solbeLio.schoolTeacherLive.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.SPUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.login.activity.ImproveInfoActivity;
import com.solbeLio.schoolTeacherLive.login.model.Live_teacherLoginEn;
import com.solbeLio.schoolTeacherLive.login.view.LoginView;
import com.solbeLio.schoolTeacherLive.main.activity.MainNavigationActivity;
import com.solbeLio.schoolTeacherLive.tv.activity.CheckPhoneNoActivity;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginView> {
    private Context mContext;
    private LoginView mLoginView;

    public LoginPresenter(Context context, LoginView loginView) {
        mContext = context;
        mLoginView = loginView;
        attachView(mLoginView);
    }

    /**
     * 登录，pwdMd5为已经MD5过的密码；type为1时是自动登录，失败后显示登录界面
     */
    public void login(final String account, final String pwdMd5, final int type) {
        HashMap<String, Object> queryMap = new RequestBean().pastMap("/api/v2/common/live/login");
        HashMap<String, Object> entityMap = new HashMap<>();
        entityMap.put("account", account);
        entityMap.put("passwd", pwdMd5);
        addSubscription(RxAppClient.retrofit().live_teacherLogin(queryMap, entityMap),
                new RxSubscriber<>(new ApiAbsCallback(mLoginView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        Live_teacherLoginEn loginEn = (Live_teacherLoginEn) model;
                        // A success without a body is routed to onFailure. With no response
                        // either, the code is -1 and the message null, so a manual login then
                        // shows no toast at all.
                        if (loginEn == null) {
                            onFailure(response == null ? -1 : response.getCode(), response == null ? null : response.getMsg());
                            return;
                        }
                        // These assignments run before the screen choice, so whichever screen
                        // opens can read the token, user fields and credentials from Global.
                        Global.setSession(loginEn.Token);
                        Global.setSn(account);
                        Global.Uid = loginEn.Uid;
                        Global.UserName = loginEn.UserName;
                        Global.HeadUrl = loginEn.HeadUrl;
                        Global.PhoneNo = loginEn.PhoneNo;
                        Global.Sex = loginEn.Sex;
                        Global.ACCOUNT = account;
                        Global.PASSWORD_MD5 = pwdMd5;
                        // Persisted under the keys "login_account" and "login_password"; the
                        // password value is pwdMd5 exactly as passed in.
                        SPUtils.put("login_account", account);
                        SPUtils.put("login_password", pwdMd5);

                        Intent intent;
                        // The order sets precedence: an account with IsVerifiedUKey false goes to
                        // CheckPhoneNoActivity even when its user name is also empty. Only
                        // verified accounts reach the name check. Example: IsVerifiedUKey true and
                        // UserName "" opens ImproveInfoActivity with the phone extra.
                        if (!loginEn.IsVerifiedUKey) {
                            intent = new Intent(mContext, CheckPhoneNoActivity.class);
                            intent.putExtra("phone", loginEn.PhoneNo);
                        } else if (TextUtils.isEmpty(loginEn.UserName)) {
                            intent = new Intent(mContext, ImproveInfoActivity.class);
                            intent.putExtra("phone", loginEn.PhoneNo);
                        } else {
                            intent = new Intent(mContext, MainNavigationActivity.class);
                        }
                        mContext.startActivity(intent);
                        ((Activity) mContext).finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A null or empty message on a manual login shows nothing, and the user
                        // stays on the current screen.
                        if (type == 1) {
                            mLoginView.loginHandler();
                        } else if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For a manual login, errors from the request stream show a fixed
                        // login-error string rather than any server text; automatic login again
                        // defers to loginHandler.
                        if (type == 1) {
                            mLoginView.loginHandler();
                        } else {
                            ToastUtil.show(StringUtil.getStringRes(R.string.lm_login_error));
                        }
                    }
                }));
    }
}
