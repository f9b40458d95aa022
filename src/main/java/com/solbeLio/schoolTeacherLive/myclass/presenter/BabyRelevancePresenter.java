/*
 * Adds a baby that already has an id to a school class and reports success through a
 * BabyCreateView. That is the same view type baby creation uses, so one success callback can serve
 * both flows. addBabyToClass puts the baby, school and class ids in a second map sent with the
 * pastMap result to the addBabyToClass path.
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
import com.solbeLio.schoolTeacherLive.myclass.view.BabyCreateView;

import java.util.HashMap;

/**
 * BasePresenter is used without a type argument, so its view type is unchecked here.
 */
public class BabyRelevancePresenter extends BasePresenter{
    private Context context;
    private BabyCreateView babyCreateView;
    public BabyRelevancePresenter(Context context, BabyCreateView babyCreateView) {
        this.context = context;
        this.babyCreateView = babyCreateView;
    }

    public void addBabyToClass(int babyId, int schoolId, int classId) {
        RequestBean requestBean = new RequestBean();
        HashMap postMap = requestBean.pastMap("/api/v2/teacher/live/addBabyToClass");
        HashMap<String,Object> map = new HashMap<>();
        // The key is BabyId with a capital B, sent exactly as written alongside lower-case
        // schoolId and classId.
        map.put("BabyId",babyId);
        map.put("schoolId",schoolId);
        map.put("classId",classId);
        addSubscription(RxAppClient.retrofit().live_addBabyToClass(postMap,map),
                new RxSubscriber<>(new ApiAbsCallback<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        super.onSuccess(model, response);
                        babyCreateView.success();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Failures toast only a non-empty message; babyCreateView is not told, so
                        // the screen stays as it was.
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
