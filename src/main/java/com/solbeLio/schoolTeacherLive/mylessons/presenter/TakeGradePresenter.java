/*
 * Drives the screen where a teacher records graded work for a class. It fetches students who have
 * not handed in work, checks whether an evaluation list exists, uploads a photo per student and
 * submits the work list. Network calls go through the inherited addSubscription with
 * ApiAbsCallback callbacks, while image upload uses the inherited postFileToOss. Upload and submit
 * outcomes are not returned to the view but posted on the default EventBus as PostOssBaskEvent and
 * TakePickCallback, so a subscriber must be registered to learn them.
 */
package com.solbeLio.schoolTeacherLive.mylessons.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.base.utils.TLog;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.main.model.LiveGetHomeInfoEn;
import com.solbeLio.schoolTeacherLive.mylessons.event.PostOssBaskEvent;
import com.solbeLio.schoolTeacherLive.mylessons.event.TakePickCallback;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getEvaListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.NoWorkBabyListEn;
import com.solbeLio.schoolTeacherLive.mylessons.view.TakeGradeView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakeGradePresenter extends BasePresenter<TakeGradeView> {

    private static String TAG= "TakeGradePresenter";

    private TakeGradeView mvpView;

    private boolean isError;

    private Context mContext;

    public TakeGradePresenter(Context context, TakeGradeView mvpView) {
        mContext = context;
        this.mvpView=mvpView;
        this.attachView(this.mvpView);
    }

    /**
     * 获取未交作业列表
     */
    public void getNoWorkBabyList(final LiveGetHomeInfoEn.WorkListEn workListEn) {
        HashMap<String, Object> params = new RequestBean().pastMap("/api/v2/teacher/live/getNoWorkBabyList");
        params.put("courseFinalId",workListEn.CourseFinalId);
        params.put("classId",workListEn.ClassId);
        this.addSubscription(RxAppClient.retrofit().getNoWorkBabyList(params), new RxSubscriber<>(new ApiAbsCallback<List<NoWorkBabyListEn>>() {
            @Override
            public void onSuccess(List<NoWorkBabyListEn> result,RxResponse res) {
                // Results go to the view unchecked, so initBabyWorkData may receive null or an
                // empty list.
                mvpView.initBabyWorkData(result);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg))
                    ToastUtil.show(errMsg);
            }
        }));
    }
    /**
     * 判断是否有测评 添加图片是否可以操作开关
     */
    public void getEvaList(final LiveGetHomeInfoEn.WorkListEn workListEn) {
        HashMap<String, Object> params = new RequestBean().pastMap("/api/v2/teacher/live/getEvaList");
        params.put("materialId",workListEn.CourseMaterialId);
        params.put("classId",workListEn.ClassId);
        params.put("courseFinalId",workListEn.CourseFinalId);
        this.addSubscription(RxAppClient.retrofit().getEvaList(params), new RxSubscriber<>(new ApiAbsCallback<Live_getEvaListEn>() {
            @Override
            public void onSuccess(Live_getEvaListEn result,RxResponse res) {
                // Only whether BabyList has at least one entry matters here: that becomes the
                // on/off flag for adding photos, and null is treated like empty.
                if(result.BabyList!=null&&result.BabyList.size()>0){
                    mvpView.isHasPhoto(true);
                }else{
                    mvpView.isHasPhoto(false);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg))
                    ToastUtil.show(errMsg);
            }
        }));
    }

    /**
     * 上传图片到OSS
     * @param filePath 文件所在目录
     * @param fileName 文件名，以学生Id加"_"开头
     */
    public void postImageToOss(final String filePath, final String fileName) {
        // The student id is the part of fileName before the first underscore, so "42_a.jpg" gives
        // 42. A name without an underscore makes substring throw, and a non-numeric prefix makes
        // Integer.valueOf throw, both before any upload starts.
        int BabyId = Integer.valueOf(fileName.substring(0, fileName.indexOf("_")));
        // The local path is directory and file name joined as given, so filePath must already end
        // with a separator.
        postFileToOss(BabyId, filePath + fileName, "baby", 1, "jpg", new OssUtil.OssUploadCallBack() {

            @Override
            public void onStart() {
                TLog.log("123","postToOss onStart");
            }

            @Override
            public void progress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String url) {
                TLog.log("123","postToOss onSuccess = "+url);
                //传递url
                if (!TextUtils.isEmpty(url)) {
                    EventBus.getDefault().post(new PostOssBaskEvent(true,url));
                } else {
                    EventBus.getDefault().post(new PostOssBaskEvent(false,""));

                }

            }

            @Override
            public void onFailur(String errorTip) {
                TLog.log("123","postToOss onFailur");
                // Failure is both shown to the user and posted with the error text, whereas the
                // empty-URL case posts an empty string.
                ToastUtil.show("上传图片失败，请重新上传");
                EventBus.getDefault().post(new PostOssBaskEvent(false,errorTip));
            }
        });

    }

    /**
     * 添加作业
     */
    public void addWork(final int classId, final int schoolId, final LiveGetHomeInfoEn.WorkListEn workListEn, String WorkList) {
        HashMap<String, Object> params = new RequestBean().pastMap("/api/v2/teacher/live/addWork");

        HashMap<String, Object> objMap = new HashMap<>();
        objMap.put("Uid", Global.Uid);
        objMap.put("CourseFinalId", workListEn.CourseFinalId);
        objMap.put("CourseMaterialId", workListEn.CourseMaterialId);
        objMap.put("SubjectId", workListEn.SubjectId);
        objMap.put("ClassId", classId);
        objMap.put("SchoolId", schoolId);
        // WorkList arrives already serialized and is sent as is, unlike addWorkAnswer in
        // AnswerPresenter, which serializes its list itself.
        objMap.put("WorkList", WorkList);
        this.addSubscription(RxAppClient.retrofit().addWork(params, objMap), new RxSubscriber<>(new ApiAbsCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object o,RxResponse res) {
                // Success is reported only through the event; the view is not called.
                EventBus.getDefault().post(new TakePickCallback(true));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A server-reported failure posts false before any toast, so listeners are told
                // even when the message is empty.
                EventBus.getDefault().post(new TakePickCallback(false));
                if (!TextUtils.isEmpty(errMsg))
                    ToastUtil.show(errMsg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors raised in the stream also post false after the base handling, so a
                // listener waiting on TakePickCallback hears back on this path too.
                EventBus.getDefault().post(new TakePickCallback(false));

            }
        }));
    }
}
