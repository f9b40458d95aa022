/*
 * Sends one request that adds a parent, by nickname and phone number, to a baby in a class, and
 * returns the new contact's id to a ParentAddView. The view and context are kept in this class's
 * own fields, and the callbacks use parentAddView directly rather than getView().
 */
package com.solbeLio.schoolTeacherLive.myclass.presenter;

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
import com.solbeLio.schoolTeacherLive.myclass.view.ParentAddView;

import java.util.HashMap;

/**
 * Adds one parent to a baby in the baby's class.
 */
public class ParentAddPresenter extends BasePresenter<ParentAddView> {

    /**
     * Receives the dialog control and the result; set once in the constructor.
     */
    private ParentAddView parentAddView;
    private Context context;

    public ParentAddPresenter(Context context,ParentAddView parentAddView) {
        this.context = context;
        this.parentAddView = parentAddView;
    }

    /**
     * badyId is sent as "babyId", with the class the baby is in.
     */
    public void saveParentInfo(int badyId, int classId, final String parentNick, final String phoneNo) {
        HashMap<String, Object> hashMap = new RequestBean().pastMap("/api/v2/teacher/live/addOneParent");
        HashMap<String, Object> parmaMap = new HashMap<>();
        parmaMap.put("babyId",badyId);
        parmaMap.put("classId", classId);
        parmaMap.put("parentNick", parentNick);
        parmaMap.put("phoneNo",phoneNo);
        parmaMap.put("uid",Global.Uid);

        // Each override calls super first so ApiAbsCallback, given the view's dialog control, does
        // its base handling; a failure toast appears only when the server message is non-empty.
        addSubscription(RxAppClient.retrofit().live_addParentInfo(hashMap,parmaMap), new RxSubscriber(new ApiAbsCallback(parentAddView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                super.onSuccess(model, response);
                // The response body is taken as the contact id string; a null body is passed on as
                // an empty string, and a body that is not a String fails the cast.
                String contactId = "";
                if(model!=null) {
                    contactId = (String) model;
                }
                parentAddView.onSuccess(contactId);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if(!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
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
