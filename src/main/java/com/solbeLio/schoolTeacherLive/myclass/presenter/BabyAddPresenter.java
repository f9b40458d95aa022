/*
 * Looks up babies by phone number and hands the result to a BabyAddView. getBabyList builds the
 * request map for the getBabiesByPhoneNo path and adds the number. It then registers the Retrofit
 * call through addSubscription, with a callback that forwards success to the view's signed method
 * and failure messages to a toast.
 */
package com.solbeLio.schoolTeacherLive.myclass.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.myclass.model.Live_getBabiesByPhoneNoEn;
import com.solbeLio.schoolTeacherLive.myclass.view.BabyAddView;

import java.util.HashMap;

public class BabyAddPresenter extends BasePresenter<BabyAddView> {

    private BabyAddView babyAddView;
    private Context context;
    public BabyAddPresenter(Context context,BabyAddView babyAddView) {
        this.context = context;
        this.babyAddView = babyAddView;
    }

    public void getBabyList(String phoneNo) {
        RequestBean requestBean = new RequestBean();
        // The map returned by pastMap is both the request map and the carrier of phoneNo, unlike
        // the write requests, which send a second map alongside it.
        HashMap postMap = requestBean.pastMap("/api/v2/teacher/live/getBabiesByPhoneNo");
        postMap.put("phoneNo", phoneNo);

        addSubscription(RxAppClient.retrofit().live_getBabiesByPhoneNo(postMap),
                new RxSubscriber<>(new ApiAbsCallback<Live_getBabiesByPhoneNoEn>(babyAddView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Live_getBabiesByPhoneNoEn model, RxResponse response) {
                        super.onSuccess(model, response);
                        // The model goes to the view unchanged; an empty BabyList is still passed
                        // on, so the view decides how to show no matches.
                        babyAddView.signed(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Null or empty messages are skipped, so no blank toast appears.
                        if (!TextUtils.isEmpty(msg)) ToastUtil.show(msg);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }
}
