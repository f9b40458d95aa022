/*
 * Fetches monthly growth scores for one baby or one class and passes the resulting TypeInfoEn list
 * to the attached IGrowValueView. Each request first shows the view's dialog, if there is one. It
 * then builds a parameter map from the endpoint path plus uid, the id and monthYear, and registers
 * the call through addSubscription. Both methods report through the same view method,
 * setBabyMonthGrowRep, which gets null for an empty result, a failure or an error. Every callback
 * reads getView(), so the view attached in the constructor must still be there when a response
 * arrives.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.presenter;

import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.monthgrowth.ui.TypeInfoEn;
import com.solbeLio.schoolTeacherLive.monthgrowth.view.IGrowValueView;

import java.util.HashMap;
import java.util.List;

public class GrowthValuePresenter extends BasePresenter<IGrowValueView> {

    /**
     * The view is attached at construction, before any request method can call getView().
     */
    public GrowthValuePresenter(IGrowValueView view) {
        super();
        attachView(view);
    }

    /**
     * 获取宝宝的月度成长值
     */
    public void getBabyMonthGrowRep(int babyId, final int monthYear) {
        // The dialog control is optional, so the loading dialog is shown only when the view
        // supplies one.
        if (getView().getDialogControl() != null) {
            getView().getDialogControl().showDialog();
        }

        RequestBean bean = new RequestBean();
        // The map returned for the endpoint path receives the query parameters, and that map is
        // what the client call is given.
        HashMap<String, Object> middleMap = bean.pastMap("/api/v2/common/live/getBabyMonthGrowRep");
        middleMap.put("uid", Global.Uid);
        middleMap.put("babyId", babyId);
        middleMap.put("monthYear", monthYear);
        // The request runs asynchronously; the callbacks below turn its outcome into one view
        // update plus dialog cleanup.
        addSubscription(RxAppClient.retrofit().getBabyMonthGrowRep(middleMap), new RxSubscriber<>(new ApiCallback<List<TypeInfoEn>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<TypeInfoEn> model, RxResponse rxResponse) {
                // An empty list is treated like null, so the view gets a single "no data" signal
                // for both cases.
                if (model != null && model.size() > 0) {
                    getView().setBabyMonthGrowRep(model);
                } else {
                    getView().setBabyMonthGrowRep(null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the view is cleared first, and the server message is toasted only
                // when it is non-empty.
                getView().setBabyMonthGrowRep(null);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
                // The dialog is dismissed in each terminal callback, so it closes whichever of
                // them runs.
                if (getView().getDialogControl() != null) {
                    getView().getDialogControl().dismissDialog();
                }
            }

            @Override
            public void onCompleted() {
                if (getView().getDialogControl() != null) {
                    getView().getDialogControl().dismissDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors clear the view and close the dialog but show no toast, unlike onFailure.
                getView().setBabyMonthGrowRep(null);
                if (getView().getDialogControl() != null) {
                    getView().getDialogControl().dismissDialog();
                }
            }
        }));
    }

    /**
     * 获取班级的月度成长值
     */
    public void getClassMonthGrowRep(int classId, final int monthYear) {
        if (getView().getDialogControl() != null) {
            getView().getDialogControl().showDialog();
        }
        RequestBean bean = new RequestBean();
        HashMap<String, Object> middleMap = bean.pastMap("/api/v2/common/live/getClassMonthGrowRep");
        middleMap.put("uid", Global.Uid);
        middleMap.put("classId", classId);
        middleMap.put("monthYear", monthYear);
        // The class result goes to the same setBabyMonthGrowRep as the baby result, so the view
        // draws both through one path.
        addSubscription(RxAppClient.retrofit().getClassMonthGrowRep(middleMap), new RxSubscriber<>(new ApiCallback<List<TypeInfoEn>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<TypeInfoEn> model, RxResponse rxResponse) {
                if (model != null && model.size() > 0) {
                    getView().setBabyMonthGrowRep(model);
                } else {
                    getView().setBabyMonthGrowRep(null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().setBabyMonthGrowRep(null);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
                if (getView().getDialogControl() != null) {
                    getView().getDialogControl().dismissDialog();
                }
            }

            @Override
            public void onCompleted() {
                if (getView().getDialogControl() != null) {
                    getView().getDialogControl().dismissDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().setBabyMonthGrowRep(null);
                if (getView().getDialogControl() != null) {
                    getView().getDialogControl().dismissDialog();
                }
            }
        }));
    }

}
