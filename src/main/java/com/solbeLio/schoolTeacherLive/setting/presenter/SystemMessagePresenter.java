/*
 * Loads the system message list in pages and handles the teacher and child join-class audits shown
 * in it. getSystemInfo asks for messages from startId, where 0 means the first page; the reply is
 * a list of groups, each with a YearDate and an EventList, which are flattened into one event
 * list, tagged with their group date and a read flag from local storage, and handed to the view.
 * The first page also records its first event Id through Global.setLastEventId. The two audit
 * calls send the decision and report the row's new status back to the view.
 */
package com.solbeLio.schoolTeacherLive.setting.presenter;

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
import com.solbeLio.schoolTeacherLive.base.model.EventListEn;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.SPUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.setting.model.Live_getSystemInfoEn;
import com.solbeLio.schoolTeacherLive.setting.view.SystemMessageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemMessagePresenter extends BasePresenter<SystemMessageView> {
    private Context mContext;
    private SystemMessageView mSystemMessageView;

    /**
     * Fetches the first page as soon as the presenter is built.
     */
    public SystemMessagePresenter(Context context, SystemMessageView systemMessageView) {
        mContext = context;
        mSystemMessageView = systemMessageView;
        attachView(mSystemMessageView);
        getSystemInfo(0);
    }


    /**
     * 获取系统列表
     */
    public void getSystemInfo(final int startId) {
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/common/live/getsysteminfo");
        requestMap.put("uid","" + Global.Uid);
        requestMap.put("startId", startId + "");
        // The reply is typed as a list of Live_getSystemInfoEn groups; onStart and onCompleted go
        // through super so ApiAbsCallback keeps its handling of the dialog control.
        addSubscription(RxAppClient.retrofit().getSystemInfo(requestMap), new RxSubscriber(new ApiAbsCallback<List<Live_getSystemInfoEn>>(mSystemMessageView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(List<Live_getSystemInfoEn> model, RxResponse response) {
                List<Live_getSystemInfoEn> liveGetSystemInfoEnList = model;
                if (liveGetSystemInfoEnList != null && liveGetSystemInfoEnList.size() > 0) {
                    // Read Ids are stored per user under uid + "read_status" as a comma-separated
                    // list; e.g. "12,15" becomes [12, 15], and an empty value leaves the list
                    // empty, so nothing is marked read.
                    String readStatus = (String) SPUtils.get(Global.Uid + "read_status", "");
                    String[] Ids;
                    List<Integer> idList = new ArrayList<>();
                    if (!TextUtils.isEmpty(readStatus)) {
                        Ids = readStatus.split(",");
                        for (int i = 0; i < Ids.length; i++) {
                            idList.add(Integer.parseInt(Ids[i]));
                        }
                    }
                    List<EventListEn> eventListEnList = new ArrayList<>();
                    int count = 0;
                    // Flattens the groups in order, skipping any with a null or empty EventList;
                    // e.g. groups {A: e1, e2} and {B: e3} give e1, e2, e3 with EventTimeDate A, A,
                    // B.
                    for (int i = 0; i < liveGetSystemInfoEnList.size(); i++) {
                        if (liveGetSystemInfoEnList.get(i).EventList != null && liveGetSystemInfoEnList.get(i).EventList.size() > 0) {
                            for (EventListEn eventListEn : liveGetSystemInfoEnList.get(i).EventList) {
                                eventListEn.EventTimeDate = liveGetSystemInfoEnList.get(i).YearDate;
                                // Only ever sets isRead to true; events not in the stored list
                                // keep their existing isRead value.
                                if (idList.contains(eventListEn.Id)) {
                                    eventListEn.isRead = true;
                                }
                                eventListEnList.add(eventListEn);
                                // count tallies every event on this page of type 2 or 7 with
                                // Status 0, read or not, and goes to handleList with the list.
                                if ((eventListEn.EventType == 2 || eventListEn.EventType == 7) && eventListEn.Status == 0) {
                                    count++;
                                }
                            }
                        }
                    }

                    if (eventListEnList.size() > 0) {
                        boolean isFirst = true;
                        // Only the first page updates the stored last event Id, using the first
                        // event after flattening; isFirst tells handleList which case it got.
                        if (startId == 0) {
                            Global.setLastEventId(eventListEnList.get(0).Id);
                        } else {
                            isFirst = false;
                        }
                        mSystemMessageView.handleList(eventListEnList, isFirst, count);
                    } else {
                        // Groups came back but held no events: the no-more toast shows for first
                        // and later pages alike, and recyclerViewHandler gets true only for the
                        // first page.
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_no_more_msg));
                        if (startId == 0){
                            mSystemMessageView.recyclerViewHandler(true);
                        }else{
                            mSystemMessageView.recyclerViewHandler(false);
                        }
                    }

                } else {
                    // Null or empty reply: pulling is turned off only when the network is
                    // connected, and the no-more toast is shown only for later pages.
                    if(NetUtil.isNetConnected(mContext)){
                        mSystemMessageView.setIsCanPull(false);
                    }
                    if (startId == 0){
                        mSystemMessageView.recyclerViewHandler(true);
                    }else{
                        mSystemMessageView.recyclerViewHandler(false);
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_no_more_msg));
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
                // The failure handler is told whether the first page (startId 0) or a later page
                // failed.
                if (startId == 0) {
                    mSystemMessageView.recyclerViewFailHandler(true);
                } else {
                    mSystemMessageView.recyclerViewFailHandler(false);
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
     * 审核老师加入班级
     */
    public void auditTeacherJoinClass(final int act, final int eventId, final int position) {
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/teacher/live/auditteacherjoinclass");
        HashMap<String, Object> map = new HashMap<>();

        map.put("uid", "" + Global.Uid);
        map.put("act", "" + act);
        map.put("eventId", "" + eventId);

        addSubscription(RxAppClient.retrofit().auditTeacherJoinClass(requestMap, map), new RxSubscriber(new ApiAbsCallback(mSystemMessageView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object en, RxResponse response) {
                int status = 2;
                if (act == 1)
                    status = 1;
                mSystemMessageView.auditHandle(position, status);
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
     * 审核孩子加入班级
     */
    public void auditChildJoinClass(final int act, final int eventId, final int position) {
        // Same flow and status mapping as auditTeacherJoinClass, only against the child join
        // endpoint.
        HashMap<String, Object> requestMap = new RequestBean().pastMap("/api/v2/teacher/live/auditchildjoinclass");
        HashMap<String, Object> map = new HashMap<>();

        map.put("uid", "" + Global.Uid);
        map.put("act", "" + act);
        map.put("eventId", "" + eventId);

        addSubscription(RxAppClient.retrofit().auditChildJoinClass(requestMap, map), new RxSubscriber(new ApiAbsCallback(mSystemMessageView.getDialogControl()) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(Object en, RxResponse response) {
                int status = 2;
                if (act == 1)
                    status = 1;
                mSystemMessageView.auditHandle(position, status);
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
