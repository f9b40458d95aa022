/*
 * Sends a request that binds a ukey to a TV, identified by both IMEIs, and reports the outcome to
 * the attached BlueToothView. The request carries the TV coordinates passed in, plus the class,
 * school and phone number read from Global when the call is made. The Rx call is registered with
 * addSubscription and handled by an ApiAbsCallback. On success the view's success() runs. A
 * failure reaches the view only for codes 1 through 5.
 */
package com.solbeLio.schoolTeacherLive.tv.presenter;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.tv.view.BlueToothView;

import java.util.HashMap;

/**
 * 服务接口
 */
public class BlueToothPresenter extends BasePresenter {

    /**
     * Held as a typed field because the presenter extends the raw BasePresenter, so the callback
     * calls the view through this field rather than through getView().
     */
    private BlueToothView blueToothView;

    public BlueToothPresenter(BlueToothView blueToothView) {
        this.blueToothView = blueToothView;
        this.attachView(blueToothView);
    }

    public void bindUkey(String tvImei, String ukeyImei, double latitude, double longitude) {
        String urlStr = "/api/v2/teacher/live/ukeyBind2";
        // The URL path goes into the biz map built by RequestBean, while the business fields
        // travel in a separate requestMap.
        HashMap<String, Object> bizMap = new RequestBean().pastMap(urlStr);
        HashMap<String, Object> requestMap = new HashMap<>();
        // Whatever Global holds at call time is sent, so these values must already be set before
        // bindUkey is called.
        requestMap.put("classId", Global.ClassId);
        requestMap.put("schoolId", Global.SchoolId);
        requestMap.put("phoneNo", Global.PhoneNo);
        requestMap.put("tvImei", tvImei);
        requestMap.put("tvLatitude", latitude);
        requestMap.put("tvLongitude", longitude);
        requestMap.put("ukeyImei", ukeyImei);

        addSubscription(RxAppClient.retrofit().bindUkey(bizMap, requestMap),
                new RxSubscriber<>(new ApiAbsCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        super.onSuccess(model, response);
                        blueToothView.success();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Only codes 1 to 5 are forwarded; for example, code 6 or 0 is handled
                        // only by super.onFailure and the view hears nothing.
                        if (code == 1 || code == 2 || code == 3 || code == 4 || code == 5) {
                            blueToothView.failure(code, msg);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }
}
