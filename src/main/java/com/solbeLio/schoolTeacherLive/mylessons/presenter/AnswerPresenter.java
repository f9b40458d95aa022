/*
 * Sends a teacher's answers for one piece of course work, and loads the evaluation list that
 * decides whether answering is still needed. Both requests go through the inherited
 * addSubscription with an RxSubscriber wrapping an ApiAbsCallback. Results reach the screen
 * through the attached AnswerView. Either success path can leave the screen by starting
 * MyLessonActivity and finishing the current one, so the context passed in must be an Activity.
 */
package com.solbeLio.schoolTeacherLive.mylessons.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.event.WorkAnswerEvent;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.GsonUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.main.model.LiveGetHomeInfoEn;
import com.solbeLio.schoolTeacherLive.mylessons.activity.MyLessonActivity;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getEvaListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.WorkAnswerEn;
import com.solbeLio.schoolTeacherLive.mylessons.view.AnswerView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnswerPresenter extends BasePresenter < AnswerView > {

    private static String TAG = "AnswerPresenter";

    private AnswerView mvpView;

    /**
     * Used to start MyLessonActivity and, after a cast to Activity, to finish the current screen.
     */
    private Context mContext;

    public AnswerPresenter(Context context, AnswerView mvpView) {
        mContext = context;
        this.mvpView = mvpView;
        this.attachView(this.mvpView);
    }

    /**
     * 测评列表
     */
    public void getEvaList(final LiveGetHomeInfoEn.WorkListEn workListEn) {
        // The endpoint path seeds the parameter map, and the material, class and final-course ids
        // of the work item are then added as request parameters.
        HashMap < String, Object > params = new RequestBean().pastMap("/api/v2/teacher/live/getEvaList");
        params.put("materialId", workListEn.CourseMaterialId);
        params.put("classId", workListEn.ClassId);
        params.put("courseFinalId", workListEn.CourseFinalId);
        this.addSubscription(RxAppClient.retrofit().getEvaList(params), new RxSubscriber < > (new ApiAbsCallback < Live_getEvaListEn > () {

            @Override
            public void onSuccess(Live_getEvaListEn result, RxResponse res) {
                // A null or empty BabyList means there is no one to evaluate, so instead of
                // binding an empty result the screen returns to MyLessonActivity and closes
                // itself.
                if (result.BabyList == null || result.BabyList.size() == 0) {
                    Intent intent = new Intent(mContext, MyLessonActivity.class);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                } else {
                    mvpView.bindData(result);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failure with an empty message is silent; only a non-empty message is toasted.
                if (!TextUtils.isEmpty(errMsg))
                    ToastUtil.show(errMsg);
            }
        }));
    }

    /**
     * 提交回答
     */
    public void addWorkAnswer(final int classId, final int schoolId, final LiveGetHomeInfoEn.WorkListEn workListEn, List < WorkAnswerEn > list) {
        HashMap < String, Object > params = new RequestBean().pastMap("/api/v2/teacher/live/addWorkAnswer");
        HashMap < String, Object > objMap = new HashMap < > ();
        objMap.put("Uid", Global.Uid);
        objMap.put("CourseFinalId", workListEn.CourseFinalId);
        objMap.put("ClassId", classId);
        objMap.put("SchoolId", schoolId);
        // The answer list becomes one JSON string via Gson and is sent as the single
        // WorkAnswerList field, next to the user id read from Global at call time.
        objMap.put("WorkAnswerList", GsonUtil.getGson().toJson(list));

        this.addSubscription(RxAppClient.retrofit().addWorkAnswer(params, objMap), new RxSubscriber < > (new ApiAbsCallback() {
            @Override
            public void onSuccess(Object o, RxResponse res) {
                // On success the lesson list is reopened with the current class nick and this
                // item's subject id. A WorkAnswerEvent for the class is posted, and only then is
                // this screen finished and the main view told to update.
                Intent intent = new Intent(mContext, MyLessonActivity.class);
                intent.putExtra("classNick", Global.CurrentClass);
                intent.putExtra("SubjectId", workListEn.SubjectId);
                mContext.startActivity(intent);
                EventBus.getDefault().post(new WorkAnswerEvent(classId));
                ((Activity) mContext).finish();
                mvpView.updateMain();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg))
                    ToastUtil.show(errMsg);
            }
        }));

    }

}
