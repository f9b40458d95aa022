/*
 * Runs the two-step phone check: getCode asks the server to send a captcha to a phone, and
 * checkPhoneNo then submits the phone and captcha. On success, getCode disables the code button
 * through getCodeHandle(false), and checkPhoneNo opens the QR-code scan screen. Both callbacks get
 * the view's dialog control, so a view must be attached through the constructor before either
 * method runs. In both methods any non-empty failure message is shown as a toast, and onError is
 * overridden with an empty body that does not call super.
 */
package com.solbeLio.schoolTeacherLive.tv.presenter;

import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.tv.view.CheckPhoneNoView;

import java.util.HashMap;

/**
 * 服务接口
 */
public class CheckPhoneNoPresenter extends BasePresenter<CheckPhoneNoView> {

    public CheckPhoneNoPresenter(CheckPhoneNoView view) {
        this.attachView(view);
    }

    /**
     * The phone number and actType 4 are added to the biz map itself, unlike checkPhoneNo, which
     * sends its fields in a separate request map.
     */
    public void getCode(String phone){

        String urlStr = "/api/v2/common/live/getcaptcha";
        HashMap<String, Object> bizMap = new RequestBean().pastMap(urlStr);
        bizMap.put("phoneNo", phone);
        bizMap.put("actType", 4);

        addSubscription(RxAppClient.retrofit().getCaptcha(bizMap),
                new RxSubscriber<>(new ApiAbsCallback(getView().getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        // This does not call super.onSuccess, so only the view update runs.
                        // Passing false disables the get-code control after the server accepts the
                        // request.
                        getView().getCodeHandle(false);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // An empty or null message shows no toast, so such a failure gives the
                        // user no feedback here.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // Errors are absorbed silently here because super.onError is not called.
                    @Override
                    public void onError(Throwable e) {
                    }
                })
        );
    }

    /**
     * Expected to follow a successful getCode, since captcha should hold the code the user
     * received.
     */
    public void checkPhoneNo(String phoneNo, String captcha){
        String urlStr = "/api/v2/teacher/live/checkPhoneNo";
        HashMap<String, Object> bizMap = new RequestBean().pastMap(urlStr);
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("phoneNo", phoneNo);
        requestMap.put("captcha", captcha);

        addSubscription(RxAppClient.retrofit().checkPhoneNo(bizMap, requestMap),
                new RxSubscriber<>(new ApiAbsCallback(getView().getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        // Only a successful check moves on to scanning. A failure leaves the user
                        // on the current screen with at most a toast.
                        getView().startQRCodeScanActivity();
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

                    @Override
                    public void onError(Throwable e) {
                    }
                })
        );
    }
}
