/*
 * Loads one week's courses for a class and flattens them into a single list of date headers, each
 * followed by that day's courses, for ITimeTableView.bindCourseList. getCourseList shows the
 * loading dialog and sends the request. Its callback either hands the data to parseCourseList or
 * falls back to doWithNoCourseList, which binds null. Every view access is guarded by a null
 * check, so a response that arrives when getView() returns null changes nothing on screen.
 */
package com.solbeLio.schoolTeacherLive.timetable.presenter;

import android.text.TextUtils;

import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RequestBean;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxAppClient;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxResponse;
import com.solbeLio.schoolTeacherLive.base.http.retrofit.RxSubscriber;
import com.solbeLio.schoolTeacherLive.base.http.rxjava.ApiCallback;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;
import com.solbeLio.schoolTeacherLive.timetable.view.ITimeTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimeTablePresenter extends BasePresenter<ITimeTableView> {

    public TimeTablePresenter(ITimeTableView iBabyCourseView) {
        attachView(iBabyCourseView);
    }

    /*
       * 课程列表
       */
    public void getCourseList(int classId,int weekIndex) {
        // A non-positive classId skips the network and binds null at once; no dialog is shown, so
        // none needs dismissing.
        if (classId <= 0) {
            doWithNoCourseList();
            return;
        }
        // The dialog shown here is dismissed in onCompleted or onError.
        if (getView()!=null&&getView().getDialogControl()!=null) {
            getView().getDialogControl().showDialog();
        }
        HashMap<String, Object> paramsMap = new RequestBean().pastMap("/api/v2/teacher/live/getCourseList");
        paramsMap.put("uid", Global.Uid);
        paramsMap.put("classId", classId);
        paramsMap.put("weekIndex", weekIndex);

        addSubscription(RxAppClient.retrofit().getCourseList(paramsMap), new RxSubscriber<List<TimeTableEn>>(new ApiCallback<List<TimeTableEn>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<TimeTableEn> model, RxResponse response) {
                parseCourseList(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only code 1 clears the list; other failure codes leave whatever was bound
                // before, but any message is still toasted.
                if (code == 1) {
                    doWithNoCourseList();
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg);
                }
            }

            @Override
            public void onCompleted() {
                if (getView()!=null&&getView().getDialogControl()!=null) {
                    getView().getDialogControl().dismissDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport error clears the list and dismisses the dialog but shows no toast.
                doWithNoCourseList();
                if (getView()!=null&&getView().getDialogControl()!=null) {
                    getView().getDialogControl().dismissDialog();
                }
            }
        }));
    }

    /**
     * Binding null is how the view learns there are no courses.
     */
    private void doWithNoCourseList(){
        if (getView()!=null) {
            getView().bindCourseList(null);
        }
    }


    private void parseCourseList(List<TimeTableEn> model){
        // A null or empty response is treated the same as no course list.
        if(model==null||model.size()==0){
            doWithNoCourseList();
            return;
        }
        List<TimeTableEn.CourseListEn> list =new ArrayList<>();
        TimeTableEn.CourseListEn dateItem;
        for (TimeTableEn timeTableEn:model){
            dateItem = new TimeTableEn.CourseListEn();
            // itemType 1 marks this entry as a date header.
            dateItem.itemType = 1;
            dateItem.MonthDay = timeTableEn.MonthDay;
            dateItem.WeekDay = timeTableEn.WeekDay;
            dateItem.YearDay = timeTableEn.YearDay;
            dateItem.DayFlag = timeTableEn.DayFlag;
            if (timeTableEn.CourseList!=null&&timeTableEn.CourseList.size()>0) {
                // When the day has courses, the header starts at status 2 and may be overwritten
                // in the loop below.
                dateItem.ClassStatus = 2;
                // Example: course statuses 2, 1, 3 give a header status of 1, and statuses all 2
                // leave it at 2.
                for (TimeTableEn.CourseListEn courseListEn:timeTableEn.CourseList){
                    // The day's WeekDay, DayFlag and YearDay are copied onto each course so that
                    // courses carry their date once flattened.
                    courseListEn.WeekDay = timeTableEn.WeekDay;
                    courseListEn.DayFlag = timeTableEn.DayFlag;
                    courseListEn.YearDay = timeTableEn.YearDay;
                    // the date header takes the status of the first course whose status is not 2
                    if (dateItem.ClassStatus==2&&courseListEn.ClassStatus!=2){
                        dateItem.ClassStatus = courseListEn.ClassStatus;
                    }

                }
            }
            // The header is added before its courses, so two days with 2 and 0 courses yield 3
            // entries: header, course, course, header.
            list.add(dateItem);
            if (timeTableEn.CourseList!=null&&timeTableEn.CourseList.size()>0){
                list.addAll(timeTableEn.CourseList);
            }
        }
        // Binds the list only if the view is still attached.
        if (getView()!=null)
        getView().bindCourseList(list);
    }

}
