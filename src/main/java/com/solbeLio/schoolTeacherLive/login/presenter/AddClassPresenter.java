/*
 * Joins a teacher to a class in two requests. getInfo looks the class up by code and, on success,
 * asks for confirmation in a dialog; only choosing 是 calls add, which sends the join request. On a
 * successful join, add shows a toast and posts ClassListChangeEvent on the default EventBus. It
 * then either opens MainNavigationActivity (type 1) or returns the class as a result, and finishes
 * the calling screen. The context passed in must be an Activity, since add casts it.
 */
package com.solbeLio.schoolTeacherLive.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.base.event.ClassListChangeEvent;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.login.model.Live_getClassInfoByCodeEn;
import com.solbeLio.schoolTeacherLive.main.activity.MainNavigationActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddClassPresenter extends BasePresenter<IMvpView> {
    /**
     * Used for the dialog and, cast to Activity, for starting screens, setting the result and
     * finishing.
     */
    private Context mContext;
    private IMvpView mView;

    public AddClassPresenter(Context context, IMvpView view) {
        mContext = context;
        mView = view;
        attachView(mView);
    }

    /**
     * 通过班级代码查询班级，确认后加入
     */
    public void getInfo(final String uid, String code, final String headUrl, final String userName, final int type) {
        // RequestBean.pastMap seeds the query map for the given API path, and the class code is
        // added as classCode.
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/common/live/getclassinfobycode");
        requestMap.put("classCode", code);
        addSubscription(RxAppClient.retrofit().getClassInfoByCode(requestMap),
                new RxSubscriber<>(new ApiAbsCallback(mView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse rxResponse) {
                        final Live_getClassInfoByCodeEn classInfo = (Live_getClassInfoByCodeEn) model;
                        // A null body ends the flow with no dialog and no message.
                        if (classInfo == null) {
                            return;
                        }
                        // The message inserts SchoolName and ClassNick concatenated with no
                        // separator. 否 has no listener, so declining sends nothing.
                        DialogUtils.createDoubtnDialog(mContext, String.format(StringUtil.getStringRes(R.string.string_add_class_tip), classInfo.SchoolName + classInfo.ClassNick),
                                false, false, "是", new OnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // uid, headUrl, userName and type come from getInfo's
                                        // final parameters, which the dialog listener captures.
                                        add(uid, classInfo.ClassId, headUrl, userName, type);
                                    }
                                }, "否", null);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        // A failure shows the server message only when it is non-empty.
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
     * 加入班级
     */
    private void add(String uid, int classId, String headUrl, String userName, final int type) {
        // The path goes in the query map, and the teacher and class fields go in a separate body
        // map.
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/teacher/live/joinclass");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", uid);
        map.put("classId", classId);
        map.put("headUrl", headUrl);
        map.put("userName", userName);
        addSubscription(RxAppClient.retrofit().joinClass(requestMap, map),
                new RxSubscriber<Object>(new ApiAbsCallback(mView.getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse rxResponse) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_add_class_success));
                        // Posted before finishing, so any EventBus subscriber to
                        // ClassListChangeEvent can reload its class list.
                        EventBus.getDefault().post(new ClassListChangeEvent());
                        Activity activity = (Activity) mContext;
                        // type 1 opens the main screen. Any other type returns result code 1 with
                        // the join response under classInfo, which requires that response to be a
                        // ClassInfoEn; if the response is null, no result is set.
                        if (type == 1) {
                            activity.startActivity(new Intent(activity, MainNavigationActivity.class));
                        } else if (model != null) {
                            Intent intent = new Intent();
                            intent.putExtra("classInfo", (ClassInfoEn) model);
                            activity.setResult(1, intent);
                        }
                        // Finishes in every success case, including a null model where no result
                        // was set.
                        activity.finish();
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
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
