/*
 * Loads a class's contact list and sends teacher-side class management requests, reporting each
 * outcome to a MyClassView. Every request builds a map from RequestBean.pastMap with an endpoint
 * path and adds its parameters; the write calls put them, with Global.Uid, into a second map. Each
 * Retrofit observable is registered through addSubscription with an RxSubscriber callback. The
 * contact response is flattened into one mixed list of header strings, teachers, babies and
 * parents for the view. Handing over the head-teacher role first asks for confirmation, and on
 * success notifies the view and posts an ExchangeMastEvent on the default EventBus.
 */
package com.solbeLio.schoolTeacherLive.myclass.presenter;

import android.text.TextUtils;
import android.view.View;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.event.ExchangeMastEvent;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.myclass.fragment.ClassFragment;
import com.solbeLio.schoolTeacherLive.myclass.model.ClassContactEn;
import com.solbeLio.schoolTeacherLive.myclass.view.MyClassView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyClassPresenter extends BasePresenter<MyClassView> {
    /**
     * The view is attached before initData starts, so the request callbacks that call getView()
     * have a view to reach.
     */
    public MyClassPresenter(MyClassView view,int classId){
        attachView(view);
        initData(classId);
    }
    /**
     * Fetches the contact list for classId and passes a successful response to parseContact. Both
     * onCompleted and onError end the view's refresh, so the refresh stops however the request
     * ends; onFailure takes no action.
     */
    public void initData(final int classId) {
        HashMap<String, Object> hashMap = new RequestBean().pastMap("/api/v2/common/live/getContactlist");
        hashMap.put("classId",classId);
        addSubscription(RxAppClient.retrofit().liveGetContactList(hashMap), new RxSubscriber<>(new ApiCallback<ClassContactEn>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ClassContactEn model, RxResponse response) {
                parseContact(model);
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onCompleted() {
                getView().onRefreshCompleted();
            }

            @Override
            public void onError(Throwable e) {
                getView().onRefreshCompleted();
            }

        }));
    }

    /**
     * Builds the list in display order: a header string and all teachers when there are any, then
     * a second header string and each baby followed by its parents. Parents are numbered from 1
     * per baby in index and carry a back-reference to their baby; only those with index up to
     * ClassFragment.ExpandIndex are added. When a baby has more parents than ExpandIndex, the last
     * added parent is flagged isExpand. For example, if ExpandIndex were 2 and a baby had three
     * parents, parents 1 and 2 are added, parent 2 gets isExpand true, and parent 3 is numbered 3
     * but left out.
     */
    private void parseContact(ClassContactEn model) {
        try{
            List<Object> list = new ArrayList<>();
            if (model.Teacheres != null&&model.Teacheres.size()>0) {
                list.add("老师");
                list.addAll(model.Teacheres);
            }
            List<ClassContactEn.BabyiesEn> BabyList = model.Babyies;
            int parentIndex ;
            if (BabyList != null&&BabyList.size()>0) {
                list.add("宝贝");
                for(ClassContactEn.BabyiesEn babyListEn : BabyList){
                    list.add(babyListEn);
                    if(babyListEn.ParentList!=null){
                        // The counter restarts for each baby, so numbering is per baby, not across
                        // the class.
                        parentIndex = 0;
                        if(babyListEn.ParentList.size()>0){
                            for(ClassContactEn.BabyiesEn.ParentListEn contactParentEN:babyListEn.ParentList){
                                parentIndex ++;
                                contactParentEN.index = parentIndex;
                                if(parentIndex<=ClassFragment.ExpandIndex){
                                    if(babyListEn.ParentList.size()>ClassFragment.ExpandIndex){
                                        if(parentIndex == ClassFragment.ExpandIndex){
                                            contactParentEN.isExpand = true;
                                        }
                                    }
                                    contactParentEN.babyListEn = babyListEn;
                                    list.add(contactParentEN);
                                }
                            }
                        }
                    }

                }
            }
            getView().setClassContactList(list);
        }catch (Exception e){
            // Any exception while building the list is printed, and the view receives no list.
            e.printStackTrace();
        }

    }

    /**
     * Shows a confirmation dialog naming the teacher; only the first button's listener calls
     * exchangeMastTeacher, and the second button is given no listener.
     */
    public void showExchangeMastTeacherDialog(final int classId, final int teacherId, String teacherName) {
        DialogUtils.createDoubtnDialog(getView().getContextActivity(), "你是否确定转移班主任权限给"+teacherName+"？", true, true, "是", new OnDialogClickListener() {
            @Override
            public void onClick(View v) {
                exchangeMastTeacher(classId,teacherId);
            }
        }, "否", null);
    }

    /**
     * Sends the head-teacher handover with uid, classId and teacherId in the parameter map. On
     * success it shows a toast, lets this view update for teacherId, and posts ExchangeMastEvent
     * so other EventBus subscribers learn of the change. On failure it shows the server message,
     * or a default message when that is empty; completion and errors take no action.
     */
    public void exchangeMastTeacher(final int classId, final int teacherId) {
        HashMap<String, Object> hashMap = new RequestBean().pastMap("/api/v2/teacher/live/exchangeMastTeacher");
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("uid", Global.Uid);
        paramMap.put("classId",classId);
        paramMap.put("teacherId",teacherId);
        addSubscription(RxAppClient.retrofit().live_exchangeMastTeacher( hashMap, paramMap), new RxSubscriber(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                ToastUtil.show("转移班主任成功");
                getView().exchangeMastTeacherSuccess(teacherId);
                EventBus.getDefault().post(new ExchangeMastEvent(classId,teacherId));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.show("转移班主任失败");
                } else {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    /**
     * 移除班级任课
     */
    public void removeTeacher(int classId, int teacherId, final int position) {

        // position is the list row the view removes after success; classId and teacherId are what
        // the server receives.
        HashMap<String, Object> hashMap = new RequestBean().pastMap("/api/v2/teacher/live/removeClass");
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("classId", classId);
        paramMap.put("teacherId", teacherId);
        paramMap.put("uid", Global.Uid);
        // ApiAbsCallback is given the view's dialog control, and each override calls super first
        // so the base handling runs before the presenter's own; a failure toast appears only when
        // the server sent a message.
        addSubscription(RxAppClient.retrofit().removeClass(hashMap, paramMap), new RxSubscriber(new ApiAbsCallback(getView().getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                super.onSuccess(model, response);
                ToastUtil.show(StringUtil.getStringRes(R.string.string_moveout_class_success));
                getView().removeTeacher(position);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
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
                super.onError(e);
            }
        }));
    }

    /**
     * 修改班级昵称
     */
    public void updateClassNick(final int classId, final String classNick) {

        // On success the view gets back the same classNick that was sent, not a value read from
        // the response.
        HashMap<String, Object> hashMap = new RequestBean().pastMap("/api/v2/teacher/live/updateClassNick");
        HashMap<String, Object> paramMap = new HashMap();
        paramMap.put("classId", classId);
        paramMap.put("classNick", classNick);
        paramMap.put("uid", Global.Uid);
        addSubscription(RxAppClient.retrofit().updateClassNick( hashMap,paramMap), new RxSubscriber(new ApiAbsCallback(getView().getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object model, RxResponse response) {
                super.onSuccess(model,response);
                getView().onSuccess(classNick);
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
