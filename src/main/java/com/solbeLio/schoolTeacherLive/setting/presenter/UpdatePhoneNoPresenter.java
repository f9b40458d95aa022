/*
 * Drives the change-phone screen: requesting a captcha for a number, then submitting the new
 * number with the password and captcha. Both calls build a path map with RequestBean and run
 * through addSubscription with a callback bound to the view's dialog control. A sent captcha is
 * reported back through getCodeHandle. A successful change shows a dialog, and only its button
 * clears the saved login account, exits to login and finishes the screen. The context must be an
 * Activity, since it is cast to finish it, and it is also used to show the dialog.
 */
package com.solbeLio.schoolTeacherLive.setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ExitUtils;
import com.solbeLio.schoolTeacherLive.base.utils.MD5Util;
import com.solbeLio.schoolTeacherLive.base.utils.SPUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.setting.view.UpdatePhoneNoView;

import java.util.HashMap;

public class UpdatePhoneNoPresenter extends BasePresenter<UpdatePhoneNoView> {
    private Context mContext;
    private UpdatePhoneNoView mUpdatePhoneNoView;
    /**
     * The view is attached at construction, so both requests can report to it as soon as the
     * presenter exists.
     */
    public UpdatePhoneNoPresenter(Context mContext, UpdatePhoneNoView updatePhoneNoView){
        this.mContext=mContext;
        mUpdatePhoneNoView=updatePhoneNoView;
        attachView(mUpdatePhoneNoView);
    }

    /**
     * 获取验证码
     */
    public void getCode(String phoneNo) {
        HashMap<String, Object> map = new RequestBean()
                .pastMap("/api/v2/common/live/getcaptcha");
        // For the captcha request, the number and action type go into the same map as the path,
        // not into a separate body map.
        map.put("phoneNo",phoneNo );
        map.put("actType",2);
        addSubscription(
                RxAppClient.retrofit().getCaptcha(map),
                new RxSubscriber<>(new ApiAbsCallback(mUpdatePhoneNoView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        // After the code is sent, the view is called with isEnable false; what the
                        // view does with that is up to its implementation.
                        mUpdatePhoneNoView.getCodeHandle(false);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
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


    /**
     * 修改手机号
     */
    public void changePhoneNo(String phoneNo,String pwd,String captcha) {
        HashMap<String, Object> map = new RequestBean()
                .pastMap("/api/v2/common/live/changephoneno");
        // The change request sends uid, role, new number, hashed password and captcha as a body
        // map, apart from the path map.
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("uid",Global.Uid+"");
        map1.put("role", Global.Role+"");
        map1.put("phoneNo",phoneNo);
        // The password is MD5-hashed before sending, the same way UpdatePasswordPresenter hashes
        // its passwords.
        map1.put("pwd",MD5Util.md5(pwd));
        map1.put("captcha",captcha);
        addSubscription(
                RxAppClient.retrofit().changePhoneNo(map,map1),
                new RxSubscriber<>(new ApiAbsCallback(mUpdatePhoneNoView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        // Success does not log out at once; logging out waits until the user taps
                        // the dialog's single button.
                        DialogUtils.createSingleDialog(mContext,
                                StringUtil.getStringRes(R.string.string_update_phone_login), true,
                                true, StringUtil.getStringRes(R.string.string_i_know), new OnDialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The saved login account is set to an empty string before
                                        // going back to login.
                                        SPUtils.put("login_account","");
                                        // ExitUtils is given the same context, then that activity
                                        // is finished so it does not stay on the back stack.
                                        ExitUtils.HandleExitToLogin(mContext);
                                        ((Activity)mContext).finish();
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Empty failure messages are dropped, so a failure with no text shows
                        // nothing.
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
