/*
 * Sends three network requests for a class-task screen and reports results to the ClassTaskView
 * attached at construction: homework completion stats for a course video, a reminder for a set of
 * ids, and marking a video as viewed for the current user. Each method builds a parameter map from
 * RequestBean.pastMap with an endpoint path. It then passes the Retrofit observable and an
 * RxSubscriber-wrapped callback to addSubscription. Results reach the view through its callbacks.
 * Non-empty failure messages are toasted in two of the three requests.
 */
package com.solbeLio.schoolTeacherLive.timetable.presenter;

import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.timetable.model.HomeworkEn;
import com.solbeLio.schoolTeacherLive.timetable.view.ClassTaskView;

import java.util.HashMap;

public class ClassTaskPresenter extends BasePresenter<ClassTaskView> {
    /**
     * Attaching here is what lets getView() in every callback below return this view.
     */
    public ClassTaskPresenter(ClassTaskView view) {
        attachView(view);
    }

    public void getHomeworkCmpStat(int courseId, String videoId){
        HashMap<String, Object> paramsMap = new RequestBean().pastMap("/api/v2/teacher/live/getHomeworkCmpStat");
        // classId comes from global state rather than an argument, so Global.ClassId must hold the
        // wanted class before this call.
        paramsMap.put("classId", Global.ClassId);
        paramsMap.put("courseFinalId", courseId);
        paramsMap.put("videoId", videoId);
        // getView().getDialogControl() is evaluated while the request is being built, so the view
        // must be attached whenever this method is called.
        addSubscription(RxAppClient.retrofit().getHomeworkCmpStat(paramsMap), new RxSubscriber<HomeworkEn>(new ApiAbsCallback<HomeworkEn>(getView().getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(HomeworkEn model, RxResponse response) {
                // The base handling runs first, then the parsed model goes to the view.
                super.onSuccess(model, response);
                getView().onSuccess(model);

            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);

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

    public void remindHomework(String bids){
        HashMap<String, Object> paramsMap = new RequestBean().pastMap("/api/v2/teacher/live/remindHomework");
        HashMap<String, Object> paramsHead = new HashMap<>();
        // bids is put unchanged under babyIds in a second map, which is passed separately from the
        // path map.
        paramsHead.put("babyIds", bids);
        addSubscription(RxAppClient.retrofit().remindHomework(paramsMap, paramsHead), new RxSubscriber<Object>(new ApiAbsCallback(getView().getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                // This override and onFailure do not call super, so only the view callback or the
                // toast runs.
                getView().onRemandsuccess();

            }

            @Override
            public void onFailure(int code, String msg) {
                // TextUtils.isEmpty covers both null and "", so blank messages produce no toast.
                if(!TextUtils.isEmpty(msg)){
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
        }));

    }

    public void setVidioViewed(int courseFinalId, String videoId){
        HashMap<String, Object> paramsMap = new RequestBean().pastMap("/api/v2/teacher/live/setVidioViewed");

        HashMap<String, Object> paramsHead = new HashMap<>();
        // Uid is concatenated with "" so it is sent as a string, while courseFinalId stays an int.
        paramsHead.put("uid", Global.Uid + "");
        paramsHead.put("courseFinalId", courseFinalId);
        paramsHead.put("videoId", videoId);

        // A plain ApiCallback is used here, with no dialog control passed in.
        addSubscription(RxAppClient.retrofit().setVidioViewed(paramsMap, paramsHead), new RxSubscriber<Object>(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                getView().success();
            }

            @Override
            public void onFailure(int code, String msg) {
                if(!TextUtils.isEmpty(msg)){
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }));

    }
}
