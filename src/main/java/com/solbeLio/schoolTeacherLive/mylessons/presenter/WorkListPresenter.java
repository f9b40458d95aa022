/*
 * Loads paged work lists for the attached WorkListView, either for a whole class filtered by
 * subject and week or for a single student. Each request goes through the inherited
 * addSubscription, and only the class request passes the view's dialog control to its callback. On
 * failure both methods call their bind method with null before any toast, so the view is told on
 * every outcome and its bind methods must accept null.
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
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getBabyWorkListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getClassWorkListEn;
import com.solbeLio.schoolTeacherLive.mylessons.view.WorkListView;

import java.util.HashMap;
import java.util.List;

public class WorkListPresenter extends BasePresenter<WorkListView> {

    private static String TAG = "WorkFragmentPresenter";

    private WorkListView mvpView;

    private boolean isError;

    private Context mContext;

    public WorkListPresenter(Context context,WorkListView mvpView) {
        mContext = context;
        this.mvpView=mvpView;
        this.attachView(this.mvpView);
    }

    /**
     * 获取作业列表
     * @param page 页码
     * @param ClassId 班级Id
     * @param SubjectId 科目id
     * @param WeekIndex 周序号
     */
    public void getClassWorkList(int page, int ClassId,int SubjectId,int WeekIndex) {

        HashMap<String, Object> params = new RequestBean().pastMap("/api/v2/teacher/live/getClassWorkList");
        // The page number is sent under the key "Id", the same key getBabyWorkList uses for its
        // page.
        params.put("Id", page);
        params.put("classId", ClassId);
        params.put("subjectId",SubjectId);
        params.put("weekIndex",WeekIndex);
        this.addSubscription(RxAppClient.retrofit().getClassWorkList(params), new RxSubscriber<>(new ApiAbsCallback<List<Live_getClassWorkListEn>>(mvpView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onSuccess(List<Live_getClassWorkListEn> result,RxResponse res) {
                mvpView.bindData(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // bindData(null) marks the failed load, while a successful reply is passed as
                // received, which may itself be null or empty.
                mvpView.bindData(null);
                if (!TextUtils.isEmpty(errMsg))
                    ToastUtil.show(errMsg);
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        }));
    }

    /**
     * 获取学生的作业列表
     * @param page 页码
     * @param BabyId 学生Id
     */
    public void getBabyWorkList(int page, int BabyId) {
        HashMap<String, Object> params = new RequestBean().pastMap("/api/v2/teacher/live/getBabyWorkList");
        params.put("Id", page);
        params.put("babyId", BabyId);
        // Unlike getClassWorkList, this callback is built without the view's dialog control.
        this.addSubscription(RxAppClient.retrofit().getBabyWorkList(params), new RxSubscriber<>(new ApiAbsCallback<List<Live_getBabyWorkListEn>>() {
            @Override
            public void onSuccess(List<Live_getBabyWorkListEn> result,RxResponse res) {

                mvpView.bindBabyData(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Null is bound before the toast so the view hears of the failure even when errMsg
                // is empty.
                mvpView.bindBabyData(null);
                if (!TextUtils.isEmpty(errMsg))
                    ToastUtil.show(errMsg);
            }
        }));
    }
}
