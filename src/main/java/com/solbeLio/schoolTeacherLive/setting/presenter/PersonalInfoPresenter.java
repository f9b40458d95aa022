/*
 * Presents the personal info screen: loading the teacher's profile and classes, leaving a class,
 * cancelling a join request, uploading a new head photo and saving profile edits. The constructor
 * attaches the view and loads the user info at once. Each server call builds its path map with
 * RequestBean, adds uid from Global and a body map when needed, and runs through addSubscription
 * with an ApiAbsCallback bound to the view's dialog control. Results go back to the view by list
 * position; onFailure toasts any non-empty message and onError is left empty.
 */
package com.solbeLio.schoolTeacherLive.setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.event.InfoChangeEvent;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.setting.model.Live_getUserInfoEn;
import com.solbeLio.schoolTeacherLive.setting.view.PersonalInfoView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoView> {
    private Context mContext;
    private PersonalInfoView mPersonalInfoView;

    public PersonalInfoPresenter(Context context, PersonalInfoView personalInfoView) {
        mContext = context;
        mPersonalInfoView = personalInfoView;
        attachView(mPersonalInfoView);
        // The profile request starts as soon as the presenter exists, so the view must already be
        // able to take getUserInfoHandle.
        getUserInfo();

    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // uid is put as its raw value here, whereas the other calls send it as a string.
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/teacher/live/getUserinfo");
        requestMap.put("uid",Global.Uid);
        // Passing the dialog control to ApiAbsCallback, and calling super in onStart and
        // onCompleted, keeps that base class's handling of the dialog for this request.
        addSubscription(RxAppClient.retrofit().getUserInfo(requestMap), new RxSubscriber(new ApiAbsCallback<Live_getUserInfoEn>(mPersonalInfoView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Live_getUserInfoEn model, RxResponse response) {
                mPersonalInfoView.getUserInfoHandle(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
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

    /**
     * 退出班级
     */
    public void exitClass(String classId, final int position) {
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/teacher/live/quitclass");
        // Path and body are separate maps; position is not sent but returned to exitClassHandle so
        // the view can act on that row.
        HashMap<String, Object> map = new HashMap<>();

        map.put("uid", "" + Global.Uid);
        map.put("classId", classId);

        addSubscription(RxAppClient.retrofit().quitClass(requestMap, map), new RxSubscriber(new ApiAbsCallback(mPersonalInfoView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object en, RxResponse response) {
                mPersonalInfoView.exitClassHandle(position);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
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

    /**
     * 更新头像
     */
    public void updatePhoto(String filePath) {
        // The dialog is shown by hand because the upload uses OssUtil's callback, not
        // ApiAbsCallback; on success only the resulting URL is passed to the view, and the dialog
        // is not dismissed here.
        mPersonalInfoView.getDialogControl().showDialog();
        postFileToOssReturnUrl(filePath, Global.HeadFile, Global.Image, "jpg", new OssUtil.OssUploadCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void progress(final long progress, final long lenth) {
            }

            @Override
            public void onSuccess(String result) {
                mPersonalInfoView.setMyPhotoUrl(result);
            }

            @Override
            public void onFailur(String result) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPersonalInfoView.getDialogControl().dismissDialog();
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_update_head_fail));
                    }
                });
            }

        });
    }

    /**
     * 保存更改
     */
    public void save(final String userName, final String nickName, final String headUrl, final boolean sex) {
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/teacher/live/upduserinfo");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", "" + Global.Uid);
        map.put("userName", userName);
        map.put("nickName", nickName);
        map.put("headUrl", headUrl);
        map.put("sex", sex);

        addSubscription(RxAppClient.retrofit().updUserInfo(requestMap, map), new RxSubscriber(new ApiAbsCallback(mPersonalInfoView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object en, RxResponse response) {
                // The cached Global name, head URL and sex are updated before InfoChangeEvent is
                // posted, so subscribers that read Global see the new values; the Activity then
                // closes.
                Global.UserName = userName;
                Global.HeadUrl = headUrl;
                Global.Sex = sex;
                ToastUtil.show(StringUtil.getStringRes(R.string.string_update_info_success));
                EventBus.getDefault().post(new InfoChangeEvent());
                ((Activity) mContext).finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
                // Turns the right-hand action back on so the user can retry the save.
                mPersonalInfoView.setTvRightEnable(true);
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

    /**
     * 取消加入班级的申请
     */
    public void unApplyToBabyParent(final int classId, final int eventId, final int position) {
        // Unlike exitClass, uid, classId and eventId go into the body as numbers, not strings;
        // position is kept for cancelApplyHandle.
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/teacher/live/unJoinToClass");
        final HashMap<String, Object> map = new HashMap<>();
        map.put("uid", Global.Uid);
        map.put("classId", classId);
        map.put("eventId", eventId);

        addSubscription(RxAppClient.retrofit().unJoinToClass(requestMap, map), new RxSubscriber(new ApiAbsCallback(mPersonalInfoView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object resultMsg, RxResponse response) {
                mPersonalInfoView.cancelApplyHandle(position);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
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
}
