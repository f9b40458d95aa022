/*
 * Sends the same mark-video-viewed request as ClassTaskPresenter.setVidioViewed and tells a
 * PreviewCourseView when it succeeds. The view is kept in the presenter's own field rather than
 * passed to attachView. The callbacks therefore reach it directly instead of through getView(). A
 * failure with a non-empty message shows a toast. The empty callbacks leave start, completion and
 * errors without further handling.
 */
package com.solbeLio.schoolTeacherLive.timetable.presenter;

import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.timetable.view.PreviewCourseView;

import java.util.HashMap;

public class PreviewCoursePresenter extends BasePresenter {
    /**
     * Set once in the constructor and called directly from onSuccess.
     */
    private PreviewCourseView previewCourseView;

    public PreviewCoursePresenter(PreviewCourseView previewCourseView) {
        this.previewCourseView = previewCourseView;
    }

    public void setVidioViewed(int courseFinalId, String videoId){
        HashMap<String, Object> paramsMap = new RequestBean().pastMap("/api/v2/teacher/live/setVidioViewed");

        HashMap<String, Object> paramsHead = new HashMap<>();
        // uid goes as a string, and courseFinalId and videoId go as passed, in the map given
        // alongside the path map.
        paramsHead.put("uid", Global.Uid + "");
        paramsHead.put("courseFinalId", courseFinalId);
        paramsHead.put("videoId", videoId);

        addSubscription(RxAppClient.retrofit().setVidioViewed(paramsMap, paramsHead), new RxSubscriber<Object>(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                // Called directly on the stored field, so it must still be valid when the response
                // arrives.
                previewCourseView.success();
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
