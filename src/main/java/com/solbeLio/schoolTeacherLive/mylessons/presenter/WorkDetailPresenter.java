/*
 * Fetches the details of one work entry by its id and binds them to the attached
 * BabyWorkDetailView, building the callback with the view's dialog control. A failure shows a
 * toast only when the server supplies a message.
 */
package com.solbeLio.schoolTeacherLive.mylessons.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getOneWorkInfoEn;
import com.solbeLio.schoolTeacherLive.mylessons.view.BabyWorkDetailView;

import java.util.HashMap;

public class WorkDetailPresenter extends BasePresenter<BabyWorkDetailView> {

    private static String TAG = "WorkDetailPresenter";

    private BabyWorkDetailView mvpView;

    private boolean isError;

    private Context mContext;

    public WorkDetailPresenter(Context context, BabyWorkDetailView mvpView) {
        mContext = context;
        this.mvpView = mvpView;
        this.attachView(this.mvpView);
    }

    public void getOneWorkInfo(int id) {
        HashMap<String, Object> params = new RequestBean().pastMap("/api/v2/common/live/getOneWorkInfo");
        // The id is sent under the parameter key "Id", and the result later goes to bindData
        // unchecked, so the view receives the object exactly as parsed.
        params.put("Id", id);
        // Handing getDialogControl() to the callback ties the view's dialog to this request, and
        // the onStart and onCompleted overrides only defer to the base class.
        this.addSubscription(RxAppClient.retrofit().getOneWorkInfo(params), new RxSubscriber<>(new ApiAbsCallback<Live_getOneWorkInfoEn>(mvpView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Live_getOneWorkInfoEn result, RxResponse res) {
                mvpView.bindData(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // On failure the view is not called, so it keeps whatever it showed before.
                if (!TextUtils.isEmpty(errMsg))
                    ToastUtil.show(errMsg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }));
    }

}
