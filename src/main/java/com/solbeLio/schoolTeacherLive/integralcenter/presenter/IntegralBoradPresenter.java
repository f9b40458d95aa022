/*
 * Fetches the teacher score board and hands it to the attached board view. getBoardList builds a
 * request map from the endpoint path, adds the school id and the global user id, and registers the
 * Retrofit call through addSubscription. On success the parsed board goes straight to the view; on
 * failure only a non-empty error message is shown as a toast, and the view is not called.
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
import com.solbeLio.schoolTeacherLive.integralcenter.model.GetTeacherBoardListEn;
import com.solbeLio.schoolTeacherLive.integralcenter.view.IntegralBoardView;

import java.util.HashMap;

public class IntegralBoradPresenter extends BasePresenter {
    private Context mContext;
    private IntegralBoardView integralBoardView;

    public IntegralBoradPresenter(Context context, IntegralBoardView integralBoardView) {
        this.mContext = context;
        this.integralBoardView = integralBoardView;
        // Registers the view with the base presenter; the field keeps the same view so the
        // callback can call getBoardList on it directly.
        attachView(integralBoardView);
    }


    public void getBoardList(int schoolId) {
        HashMap<String, Object> hashMap = new RequestBean().pastMap("/api/v2/teacher/live/getTeacherScore");
        hashMap.put("schoolId", schoolId);
        hashMap.put("uid", Global.Uid);
        // This callback is built without a dialog control, unlike the quest list request.
        addSubscription(RxAppClient.retrofit().getTeacherBoard(hashMap), new RxSubscriber<>(new ApiAbsCallback<GetTeacherBoardListEn>() {


            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(GetTeacherBoardListEn board, RxResponse response) {
                integralBoardView.getBoardList(board);
            }

            @Override
            public void onFailure(int code, String error) {
                // Null or empty messages are skipped so no blank toast appears.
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
