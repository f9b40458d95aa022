/*
 * Loads the teacher's quest groups and delivers them to the attached center view.
 * getTeacherQuestList sends the act value, the global class id and the given teacher id to the
 * quest list endpoint through addSubscription. The callback is given the view's dialog control;
 * onSuccess passes the parsed groups to taskList, and onFailure passes null and then toasts any
 * non-empty error message.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.integralcenter.model.GetTeacherQuestListEn;
import com.solbeLio.schoolTeacherLive.integralcenter.view.IntegralCenterView;

import java.util.HashMap;
import java.util.List;

public class IntegralCenterPresenter extends BasePresenter<IntegralCenterView> {
    private Context mContext;
    private IntegralCenterView mIntegralCenterView;

    public IntegralCenterPresenter(Context context, IntegralCenterView integralCenterView) {
        this.mContext = context;
        this.mIntegralCenterView = integralCenterView;
        attachView(mIntegralCenterView);
    }


    /**
     * act and teacherId are sent unchanged, while classId is read from Global at call time, so the
     * value current at that moment is sent.
     */
    public void getTeacherQuestList(int act, int teacherId) {
        HashMap<String, Object> hashMap = new RequestBean().pastMap("/api/v2/teacher/live/getTeacherQuestList");
        hashMap.put("act", act);
        hashMap.put("classId", Global.ClassId);
        hashMap.put("teacherId", teacherId);
        // The view's dialog control is fetched here, while the request is being built, and handed
        // to the callback.
        addSubscription(RxAppClient.retrofit().getTeacherQuestList(hashMap), new RxSubscriber<>(new ApiAbsCallback<List<GetTeacherQuestListEn>>(mIntegralCenterView.getDialogControl()) {


            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(List<GetTeacherQuestListEn> questGroups, RxResponse response) {
                mIntegralCenterView.taskList(questGroups);
            }

            @Override
            public void onFailure(int code, String error) {
                // Passing null lets the view handle the failed load before any error text is
                // toasted.
                mIntegralCenterView.taskList(null);
                if (!TextUtils.isEmpty(error)) {
                    ToastUtil.show(error);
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
        }));

    }


}
