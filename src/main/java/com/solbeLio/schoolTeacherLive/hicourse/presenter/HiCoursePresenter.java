/*
 * Loads the subjects enabled for the current class under type "hiyj" and hands them to the view.
 * The constructor stores the view and also registers it through attachView. On success the whole
 * SubjectEn goes to the view. On failure the view hears about it only for code 1; start,
 * completion and error are ignored.
 */
package com.solbeLio.schoolTeacherLive.hicourse.presenter;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.hicourse.model.SubjectEn;
import com.solbeLio.schoolTeacherLive.hicourse.view.HiCourseView;

import java.util.HashMap;

public class HiCoursePresenter extends BasePresenter {

    private HiCourseView hiCourseView;

    public HiCoursePresenter(HiCourseView hiCourseView) {
        this.hiCourseView = hiCourseView;
        attachView(hiCourseView);
    }

    public void getOpenBusiness() {
        // The map starts from RequestBean's map for the open-business path, and the class id, type
        // and user id are added to it.
        HashMap<String, Object> hashMap = new RequestBean().pastMap("/api/v2/teacher/live/getOpenBusiness");
        hashMap.put("classId", Global.ClassId);
        hashMap.put("type", "hiyj");
        hashMap.put("uid", Global.Uid);
        addSubscription(RxAppClient.retrofit().getOpenBusiness(hashMap),
                new RxSubscriber<>(new ApiCallback<SubjectEn>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(SubjectEn model, RxResponse response) {
                        // The model is passed through unchanged; picking subjects and pages is
                        // left to the view.
                        hiCourseView.onSuccess(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Only code 1 reaches the view. Any other failure code, for example 2, and
                        // any onError leave the view untouched.
                        if (code == 1) {
                            hiCourseView.onFailure();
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
