/*
 * Loads the list of subjects for one class and hands it to the attached MyLessionView. The request
 * runs through the inherited addSubscription, and its callback is built with the view's dialog
 * control; the onStart and onCompleted overrides here only call super.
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
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getSubjectListEn;
import com.solbeLio.schoolTeacherLive.mylessons.view.MyLessionView;

import java.util.HashMap;
import java.util.List;

public class MyLessonPresenter extends BasePresenter<MyLessionView> {

    private static String TAG = "MyLessonPresenter";

    private MyLessionView mvpView;

    private boolean isError;

    private Context mContext;

    public MyLessonPresenter(Context context,MyLessionView mvpView) {
        mContext = context;
        this.mvpView=mvpView;
        this.attachView(this.mvpView);
    }

    /**
     * 获取科目列表
     * @param ClassId 班级Id
     */
    public void getSubjectList(int ClassId) {
        HashMap<String, Object> params = new RequestBean().pastMap("/api/v2/common/live/getClassSubjectList");
        params.put("classId",ClassId);
        // Passing getDialogControl() to the callback is what links this request to the view's
        // dialog, and the overrides below add nothing beyond the base behavior.
        this.addSubscription(RxAppClient.retrofit().getClassSubjectList(params), new RxSubscriber<>(new ApiAbsCallback<List<Live_getSubjectListEn>>(mvpView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onSuccess(List<Live_getSubjectListEn> result,RxResponse res) {
                // The result list is passed straight through with no null or empty check, so
                // bindSubjectData must cope with either.
                mvpView.bindSubjectData(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // An error with an empty message shows nothing, and the view is never told of a
                // failure.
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
