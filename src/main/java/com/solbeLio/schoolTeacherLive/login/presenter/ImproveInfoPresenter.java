/*
 * Drives the profile-completion screen. updatePhoto uploads a local image and hands the resulting
 * URL back to the view. save posts the profile fields; on success it copies the name, head URL and
 * sex into Global and replaces the current screen with MainNavigationActivity. Both methods report
 * failure with a toast and leave the screen open. The Context must be an Activity, because the
 * failure and success paths both cast it to one.
 */
package com.solbeLio.schoolTeacherLive.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.login.view.ImproveInfoView;
import com.solbeLio.schoolTeacherLive.main.activity.MainNavigationActivity;

import java.util.HashMap;

public class ImproveInfoPresenter extends BasePresenter<ImproveInfoView> {
    private Context mContext;
    private ImproveInfoView mImproveInfoView;

    public ImproveInfoPresenter(Context context, ImproveInfoView improveInfoView) {
        mContext = context;
        mImproveInfoView = improveInfoView;
        attachView(mImproveInfoView);
    }

    /**
     * 上传头像，成功后由setMyPhotoUrl继续保存
     */
    public void updatePhoto(String filePath) {
        // The dialog opens here but this presenter closes it only on failure; after a successful
        // upload, setMyPhotoUrl receives the URL and the dialog is left to the view.
        mImproveInfoView.getDialogControl().showDialog();
        postFileToOssReturnUrl(filePath, Global.HeadFile, Global.Image, "jpg", new OssUtil.OssUploadCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void progress(final long progress, final long lenth) {
            }

            @Override
            public void onSuccess(String result) {
                // Runs on whatever thread delivers the upload callback, because it is not posted
                // to the UI thread as the failure path is, so setMyPhotoUrl must cope with that
                // itself.
                mImproveInfoView.setMyPhotoUrl(result);
            }

            @Override
            public void onFailur(String result) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImproveInfoView.getDialogControl().dismissDialog();
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_update_head_fail));
                    }
                });
            }

        });
    }

    /**
     * 保存个人信息，成功后进入主页
     */
    public void save(String uid, final String userName, String nickName, final String headUrl, final boolean sex) {
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/teacher/live/upduserinfo");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("userName", userName);
        map.put("nickName", nickName);
        map.put("headUrl", headUrl);
        map.put("sex", sex);
        // Disabled before the request to block repeated submits; onFailure and onError turn it
        // back on, while a successful save finishes the screen instead.
        mImproveInfoView.setBtnSave(false);

        addSubscription(RxAppClient.retrofit().updUserInfo(requestMap, map), new RxSubscriber(new ApiAbsCallback(mImproveInfoView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object en, RxResponse response) {
                // Global changes only after the server accepts the update, so a failed save leaves
                // the old name, head URL and sex in place.
                Global.UserName = userName;
                Global.HeadUrl = headUrl;
                Global.Sex = sex;
                mContext.startActivity(new Intent(mContext, MainNavigationActivity.class));
                ((Activity) mContext).finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
                mImproveInfoView.setBtnSave(true);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                mImproveInfoView.setBtnSave(true);
            }
        }));
    }
}
