/*
 * Backs the baby detail screen: loading a baby with its family, editing the baby's fields and
 * photo, removing the baby from a class and unlinking parents. Each server method builds a request
 * map from RequestBean.pastMap with an API path, adds its parameters, and subscribes to the
 * matching Retrofit call with an ApiAbsCallback bound to the view's dialog control. Results return
 * to BabyInfoView: the loaded model through getBabyInfo, edits and class removal through
 * saveSuccess, and parent removal through removeParentItem. updatePhoto gives the view only a URL,
 * which reaches the server once passed to updateBabyInfo as HeadUrl.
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
import com.solbeLio.schoolTeacherLive.myclass.model.Live_getBabyAndFamilyInfoEn;
import com.solbeLio.schoolTeacherLive.myclass.view.BabyInfoView;

import java.util.HashMap;

public class BabyInfoPresenter extends BasePresenter<BabyInfoView> {


    private BabyInfoView babyInfoView;
    private Context context;

    /**
     * The context must be an Activity, since updatePhoto casts it to one to reach the UI thread.
     */
    public BabyInfoPresenter(Context context, BabyInfoView babyInfoView) {
        this.context = context;
        this.babyInfoView = babyInfoView;
    }

    public void getBabyInfo(int babyId) {
        RequestBean requestBean = new RequestBean();
        HashMap postMap = requestBean.pastMap("/api/v2/teacher/live/getBabyAndFamilyInfo");
        // This read call puts babyId into the pastMap result itself, whereas the write calls below
        // carry their fields in a separate map.
        postMap.put("babyId", babyId);

        addSubscription(RxAppClient.retrofit().Live_getBabyAndFamilyInfoEn(postMap),
                new RxSubscriber<>(new ApiAbsCallback<Live_getBabyAndFamilyInfoEn>(babyInfoView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Live_getBabyAndFamilyInfoEn model, RxResponse response) {
                        super.onSuccess(model, response);
                        // The base onSuccess runs first; then the whole model, BabyInfo and
                        // FamilyList together, goes to the view.
                        babyInfoView.getBabyInfo(model);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Only non-empty server messages are toasted, after the base handling.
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

    public void removeClass(int BabyId, int ClassId) {
        RequestBean requestBean = new RequestBean();
        HashMap postMap = requestBean.pastMap("/api/v2/teacher/live/babyQuitClass");
        HashMap<String, Object> map = new HashMap<>();
        map.put("babyId", BabyId);
        map.put("classId", ClassId);
        // Global.Uid is read when the map is built, so a later change to it does not affect this
        // request.
        map.put("uid", Global.Uid);
        addSubscription(RxAppClient.retrofit().live_babyQuitClass(postMap, map),
                new RxSubscriber<>(new ApiAbsCallback<Object>(babyInfoView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        super.onSuccess(model, response);
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_moveout_class_success));
                        // The success toast is shown before saveSuccess. updateBabyInfo reuses the
                        // same saveSuccess callback with a different message, so the view cannot
                        // tell the two apart by that call alone.
                        babyInfoView.saveSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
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


    public void updatePhoto(String path) {
        // Opened by hand because the upload goes through postFileToOssReturnUrl rather than an
        // ApiAbsCallback.
        babyInfoView.getDialogControl().showDialog();
        postFileToOssReturnUrl(path, Global.HeadFile, Global.Image, "jpg", new OssUtil.OssUploadCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void progress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String fileUrl) {
                // Only the URL reaches the view; nothing on the server changes until
                // updateBabyInfo is called with it as HeadUrl.
                babyInfoView.setMyPhotoUrl(fileUrl);
            }

            // runOnUiThread moves the dismissal and toast onto the main thread whatever thread
            // reports the failure. The upload's own error message is not shown, only a fixed
            // string resource.
            @Override
            public void onFailur(String errorMesssage) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        babyInfoView.getDialogControl().dismissDialog();
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_update_head_fail));
                    }
                });
            }
        });
    }


    public void updateBabyInfo(int BabyId, String BabyName, String HeadUrl, String Birthday, boolean Sex, int SeatNumber, int ClassId,String EnglishName) {
        RequestBean requestBean = new RequestBean();
        HashMap postMap = requestBean.pastMap("/api/v2/teacher/live/updateBabyInfo");
        // All eight fields go into the map on every call, whether or not they changed; a null
        // string argument is stored as a null value in the HashMap.
        HashMap<String, Object> map = new HashMap<>();
        // This key is BabyId with a capital B while the rest start lower case; keys are sent
        // exactly as written.
        map.put("BabyId", BabyId);
        map.put("babyName", BabyName);
        map.put("headUrl", HeadUrl);
        map.put("birthday", Birthday);
        map.put("sex", Sex);
        map.put("seatNumber", SeatNumber);
        map.put("classId", ClassId);
        map.put("englishName",EnglishName);
        addSubscription(RxAppClient.retrofit().live_updateBabyInfo(postMap, map),
                new RxSubscriber<>(new ApiAbsCallback<Object>(babyInfoView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        super.onSuccess(model, response);
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_update_baby_success));
                        babyInfoView.saveSuccess();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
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

    /**
     * Unlinks one parent from the baby in the baby's class.
     */
    public void deleteFamilyNumber(int babyId, int classId, int parentId, int position) {
        RequestBean requestBean = new RequestBean();
        HashMap postMap = requestBean.pastMap("/api/v2/teacher/live/removeParent");
        HashMap<String, Object> map = new HashMap<>();
        map.put("babyId", babyId);
        map.put("classId", classId);
        map.put("parentId", parentId);
        map.put("uid", Global.Uid);
        addSubscription(RxAppClient.retrofit().removeParent(postMap, map),
                new RxSubscriber<>(new ApiAbsCallback<Object>(babyInfoView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse response) {
                        super.onSuccess(model, response);
                        // position is never sent to the server; it is captured at call time. If
                        // the list changes before the reply arrives, the view still receives the
                        // index the row had when the request started.
                        babyInfoView.removeParentItem(position);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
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
