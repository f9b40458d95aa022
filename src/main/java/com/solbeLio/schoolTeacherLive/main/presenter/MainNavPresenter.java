/*
 * Drives the teacher's home screen. The two-argument constructor attaches the view, connects to
 * the RongCloud server and requests the class list. Each tap on a class picks a view state from
 * that class's status and loads the class's home info. The home-info response fans out into ads,
 * the homework list, URLs stored in Global, the new-message badge and the latest course, and a
 * failure clears these. Other methods open the grading or answer screen for a homework item, or
 * join a class by code: getInfo confirms with a dialog before add, and a successful add reloads
 * the class list.
 */
package com.solbeLio.schoolTeacherLive.main.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.event.SendJoinClassEvent;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiAbsCallback;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.base.listener.AdsBarItemCallBack;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.login.model.Live_getClassInfoByCodeEn;
import com.solbeLio.schoolTeacherLive.main.activity.WebViewActivity;
import com.solbeLio.schoolTeacherLive.main.model.LiveGetHomeInfoEn;
import com.solbeLio.schoolTeacherLive.main.view.MainNavView;
import com.solbeLio.schoolTeacherLive.mylessons.activity.AnswerActivity;
import com.solbeLio.schoolTeacherLive.mylessons.activity.TakeGradeActivity;
import com.solbeLio.schoolTeacherLive.mylessons.model.NoWorkBabyListEn;
import com.solbeLio.schoolTeacherLive.rongcloud.RongCloudHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：主页导航业务逻辑处理层</p>
 */

public class MainNavPresenter extends BasePresenter<MainNavView> {

    /**
     * Used to build intents, start activities and create the join-class dialog.
     */
    private Context mContext;

    /**
     * Attaches no view and starts no requests, so a view must be attached before calling any
     * method that uses getView().
     */
    public MainNavPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * attachView must run before initData, because initData and every request callback call
     * getView().
     */
    public MainNavPresenter(Context context, MainNavView view) {
        this.mContext = context;
        attachView(view);
        initData();
    }

    /**
     * Connects using the view's activity, then starts the class-list request without waiting for
     * the connection.
     */
    private void initData() {
        //链接融云服务器
        RongCloudHelper.getInstance().connect(getView().getActivity());
        //加载我的班级列表
        getMyClassList();
    }

    //加载班级列表
    public void getMyClassList() {
        // pastMap seeds the map with the endpoint path, and the uid and "fiter" fields are added
        // on top of it.
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/teacher/live/getClassList");
        requestMap.put("uid", Global.Uid);
        requestMap.put("fiter", 0);
        addSubscription(RxAppClient.retrofit().live_getClassList(requestMap),
                new RxSubscriber<List<ClassInfoEn>>(new ApiCallback<List<ClassInfoEn>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(List<ClassInfoEn> model, RxResponse rxResponse) {
                        // A null or empty list shows the no-class state instead of binding a list
                        // with a click listener.
                        if (model != null && model.size() > 0) {
                            getView().setClassList(model, new OnMyClickListener<ClassInfoEn>() {
                                @Override
                                public void onClick(View v, int position, ClassInfoEn model) {
                                    // Status 2 shows the not-passed state and loads no home info.
                                    // Otherwise IsOpenLive only chooses between the Ukey scan and
                                    // the class view, and both branches load home info for that
                                    // ClassId.
                                    if(model.Status==2){
                                        //班级审核不通过展示
                                        getView().showNoPass(model);
                                    }else if(!model.IsOpenLive){//未开启直播时展示Ukey扫描
                                        getView().showUkeyScan(model);
                                        getHomeInfo(model.ClassId);
                                    }else{
                                        getView().showClass(model);
                                        getHomeInfo(model.ClassId);
                                    }
                                }
                            });
                        } else {
                            getView().showNoClass();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        // Only error code 1 maps to the no-class state; other failures and onError
                        // leave the view as it was.
                        if (errCode == 1) {
                            getView().showNoClass();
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

    //根据班级ID获取首页信息
    public void getHomeInfo(final int classId) {
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/teacher/live/getHomeInfo");
        // classId is final so the callbacks can hand it to setOtherInfo and clearHomeInfo.
        requestMap.put("classId", classId);
        requestMap.put("uid", Global.Uid);
        addSubscription(RxAppClient.retrofit().live_getHomeInfo(requestMap), new RxSubscriber<LiveGetHomeInfoEn>(new ApiCallback<LiveGetHomeInfoEn>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(LiveGetHomeInfoEn model, RxResponse rxResponse) {
                // A null model triggers no view calls, so the screen keeps whatever it showed
                // before.
                if (model != null) {
                    showAds(model.AdList);
                    showWorkList(model.WorkList);
                    if (model.OtherInfo != null) {
                        // The Global URLs are overwritten only by non-empty values, so a blank
                        // field keeps the value left by an earlier load.
                        if (model.OtherInfo.SchoolUrl != null && !"".equals(model.OtherInfo.SchoolUrl)) {
                            Global.SchoolUrl = model.OtherInfo.SchoolUrl;
                        }
                        if (model.OtherInfo.MallUrl != null && !"".equals(model.OtherInfo.MallUrl)) {
                            Global.MallUrl = model.OtherInfo.MallUrl;
                        }
                        parseUrl(model.OtherInfo.HiCourseUrl);
                    }
                    // Without OtherInfo, 0 is passed, which makes parseEventId hide the
                    // new-message badge.
                    parseEventId(model.OtherInfo != null ? model.OtherInfo.EventId : 0);
                    parseLatestCourseFinal(classId,model.LatestCourseFinal);

                    // OtherInfo may be null here, as it is in clearHomeInfo.
                    getView().setOtherInfo(classId,model.OtherInfo);
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
                // After the toast, the ads, work list and other info are reset so data from a
                // previous class does not linger.
                clearHomeInfo(classId);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                clearHomeInfo(classId);
            }
        }));
    }

    /**
     * showAds(null) hides the ad bar, and showWorkList(null) sends the view an empty list rather
     * than null.
     */
    private void clearHomeInfo(int classId) {
        showAds(null);
        showWorkList(null);
        getView().setOtherInfo(classId, null);
    }

    /**
     * 解析HiCourceUrl
     *
     * @param hiCourseUrl
     */
    private void parseUrl(String hiCourseUrl) {
        // Same rule as the school and mall URLs: an empty value leaves the stored
        // Global.HiCourseUrl unchanged.
        if (!TextUtils.isEmpty(hiCourseUrl)) {
            Global.HiCourseUrl = hiCourseUrl;
        }
    }

    /**
     * 解析EventId
     *
     * @param eventId
     */
    public void parseEventId(int eventId) {
        // Compares the server id with the persisted one. For example, if 5 is stored and 7
        // arrives, the badge shows, 7 is stored and the open-mail flag is cleared. A later load
        // with 7 then shows the badge until that flag is true. Any id of 0 or less hides it.
        int lastId = Global.getLastEventId();
        if (eventId > 0) {
            if (lastId != eventId) {
                //新的活动消息
                getView().showNewMessage();
                Global.setLastEventId(eventId);
                Global.setOpenMail(false);
            } else {
                boolean isOpen = Global.isOpenMail();
                if (isOpen) {
                    getView().hideNewMessage();
                } else {
                    getView().showNewMessage();
                }
            }
        } else {
            getView().hideNewMessage();
        }
    }

    /**数据最后一节课的展示*/
    public void parseLatestCourseFinal(int classId,LiveGetHomeInfoEn.LatestCourseFinal latestCourseFinal){
        // Forwards the value as received, so the view may get null when the server omits it.
        getView().setLatestCourseFinal(classId,latestCourseFinal);
    }

    private void showAds(final List<LiveGetHomeInfoEn.AdListEn> adList) {
        try {
            // A null list counts as 0 ads, so the ad bar is hidden and no callback is built.
            final int adCount = adList == null ? 0 : adList.size();
            if (adCount == 0) {
                getView().hideAds();
                return;
            }

            // The callback reads adList by position when the view asks, so positions must stay
            // below adCount. The try block covers only this setup and not later callback calls.
            getView().showAds(adCount, new AdsBarItemCallBack() {
                @Override
                public String getAdsImageUrl(int position) {
                    return adList.get(position).TitleImg;
                }

                @Override
                public void onAdsItemClickListener(View view, int position) {
                    //广告跳转
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // The ad's Title and RedirectUrl become the "title" and "url" extras that the
                    // web view screen receives.
                    intent.putExtra("title", adList.get(position).Title);
                    intent.putExtra("url", adList.get(position).RedirectUrl);
                    mContext.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示作业列表
     *
     * @param workList
     */
    public void showWorkList(List<LiveGetHomeInfoEn.WorkListEn> workList) {
        // Replacing null with an empty list means setWorkList never receives null.
        if (workList == null)
            workList = new ArrayList<>();
        boolean isNeedRemind = false;
        if (workList != null && workList.size() > 0) {
            for (LiveGetHomeInfoEn.WorkListEn workListEn : workList) {
                try {
                    // Scale is a string. For example, "0.5" parses to 0.5, which is below 1, so
                    // the flag is set and the loop stops. A value that cannot be parsed is logged
                    // and the loop moves on.
                    double scale = Double.parseDouble(workListEn.Scale);
                    if (scale < 1) {
                        isNeedRemind = true;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        getView().setWorkList(workList);
    }

    /**
     * The request uses en.ClassId; the classId and schoolId arguments only travel as intent
     * extras.
     */
    public void getNoWorkBabyList(final LiveGetHomeInfoEn.WorkListEn en, final int classId, final int schoolId) {
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/teacher/live/getNoWorkBabyList");
        requestMap.put("courseFinalId", en.CourseFinalId);
        requestMap.put("classId", en.ClassId);
        addSubscription(RxAppClient.retrofit().getNoWorkBabyList(requestMap),
                new RxSubscriber<List<NoWorkBabyListEn>>(new ApiAbsCallback<List<NoWorkBabyListEn>>() {
                    @Override
                    public void onSuccess(List<NoWorkBabyListEn> model, RxResponse rxResponse) {
                        try {
                            // If any student is returned, the grading screen opens; a null or
                            // empty list opens the answer screen. Both receive the same three
                            // extras.
                            if (model != null && model.size() > 0) {
                                Intent intent = new Intent(mContext, TakeGradeActivity.class);
                                intent.putExtra("WorkListEn", en);
                                intent.putExtra("ClassId", classId);
                                intent.putExtra("SchoolId", schoolId);
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, AnswerActivity.class);
                                intent.putExtra("WorkListEn", en);
                                intent.putExtra("ClassId", classId);
                                intent.putExtra("SchoolId", schoolId);
                                mContext.startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                    }
                }));
    }

    public void getInfo(final String code) {
        // Looks up the class by its code so the teacher can confirm the class before joining it.
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/common/live/getclassinfobycode");
        requestMap.put("classCode", code);
        addSubscription(RxAppClient.retrofit().getClassInfoByCode(requestMap),
                new RxSubscriber<>(new ApiAbsCallback(getView().getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse rxResponse) {
                        // The callback is raw, so the model arrives as Object and is cast to the
                        // lookup result.
                        final Live_getClassInfoByCodeEn live_getClassInfoByCodeEn = (Live_getClassInfoByCodeEn) model;
                        // The prompt fills the string resource with the school name joined to the
                        // class nickname. "是" calls add with the looked-up ClassId, and "否" has no
                        // listener.
                        DialogUtils.createDoubtnDialog(mContext, String.format(StringUtil.getStringRes(R.string.string_add_class_tip), live_getClassInfoByCodeEn.SchoolName + live_getClassInfoByCodeEn.ClassNick),
                                false, false, "是", new OnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        add(live_getClassInfoByCodeEn.ClassId);
                                    }
                                }, "否", null);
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

                    // Errors here show no toast, unlike onFailure.
                    @Override
                    public void onError(Throwable e) {
                    }
                }));
    }

    public void add(final int classId) {
        // requestMap carries the endpoint path, and the separate map carries the join fields; uid
        // is sent as a string.
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/teacher/live/joinclass");
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", "" + Global.Uid);
        map.put("classId", classId);
        map.put("headUrl", Global.HeadUrl);
        map.put("userName", Global.UserName);
        addSubscription(RxAppClient.retrofit().joinClass(requestMap, map),
                new RxSubscriber<Object>(new ApiAbsCallback(getView().getDialogControl()) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(Object model, RxResponse rxResponse) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_add_class_success));
                        // Listeners are told that the join succeeded before the class list is
                        // reloaded so the new class can appear.
                        EventBus.getDefault().post(new SendJoinClassEvent(classId, true));
                        getMyClassList();
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.show(msg);
                        }
                        // Failures and errors both post a false join event, so listeners learn the
                        // outcome in either case.
                        EventBus.getDefault().post(new SendJoinClassEvent(classId, false));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike onFailure, no toast is shown, but the false event is still
                        // posted.
                        EventBus.getDefault().post(new SendJoinClassEvent(classId, false));
                    }
                }));
    }
}
