/*
 * Drives the create-baby screen: uploading a head photo to OSS and posting a new baby record.
 * updatePhoto shows the view's dialog, uploads the file and returns the resulting URL through
 * setMyPhotoUrl, so the view can pass it as HeadUrl to a later createBaby call. createBaby sends
 * nine fields to the addBaby path and calls success on the view when the server accepts them.
 */
package com.solbeLio.schoolTeacherLive.myclass.presenter;

import android.app.Activity;
import android.content.Context;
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
import com.solbeLio.schoolTeacherLive.myclass.view.BabyCreateView;

import java.util.HashMap;

public class BabyCreatePresenter extends BasePresenter<BabyCreateView> {

    private BabyCreateView babyCreateView;
    private Context mContext;

    public BabyCreatePresenter(Context mContext, BabyCreateView babyCreateView) {
        this.mContext = mContext;
        this.babyCreateView = babyCreateView;
    }

    public void updatePhoto(String path){
        // The dialog is opened by hand because the upload goes through postFileToOssReturnUrl, not
        // an ApiAbsCallback.
        babyCreateView.getDialogControl().showDialog();
        postFileToOssReturnUrl(path, Global.HeadFile, Global.Image, "jpg", new OssUtil.OssUploadCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void progress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String fileUrl) {
                // The URL is only handed to the view here; createBaby must be called afterwards
                // for it to be sent.
                babyCreateView.setMyPhotoUrl(fileUrl);
            }

            // Dialog and toast work is posted with runOnUiThread so it runs on the main thread
            // whatever thread reports the failure. The cast requires mContext to be an Activity,
            // otherwise a ClassCastException is thrown.
            @Override
            public void onFailur(String errorMesssage) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        babyCreateView.getDialogControl().dismissDialog();
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_update_head_fail));
                    }
                });
            }
        });
    }


    public void createBaby(String BabyName, String HeadUrl, boolean Sex, int SeatNumber, String ParentNick, int SchoolId, int ClassId,String PhoneNo, String EnglishName){
        RequestBean requestBean = new RequestBean();
        HashMap postMap = requestBean.pastMap("/api/v2/teacher/live/addBaby");
        // The fields go in a second map sent alongside postMap, under lower-camel-case keys
        // exactly as written.
        HashMap<String,Object> map = new HashMap<>();
        map.put("babyName",BabyName);
        map.put("headUrl",HeadUrl);
        // Sex travels as a boolean and SeatNumber, SchoolId and ClassId as ints, while PhoneNo
        // stays a string.
        map.put("sex",Sex);
        map.put("seatNumber",SeatNumber);
        map.put("parentNick",ParentNick);
        map.put("schoolId",SchoolId);
        map.put("classId",ClassId);
        map.put("phoneNo",PhoneNo);
        map.put("englishName",EnglishName);

        addSubscription(RxAppClient.retrofit().live_addBaby(postMap, map),
                new RxSubscriber<>(new ApiAbsCallback<Object>(babyCreateView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        // These overrides for success, failure and error do not call super, so
                        // whatever ApiAbsCallback does there does not run.
                        babyCreateView.success();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(msg)) ToastUtil.show(msg);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // An error from the call is consumed here with no toast and no view callback.
                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }
}
