/*
 * Callbacks ClassTaskPresenter uses to deliver homework stats, reminder success and video-viewed
 * success.
 */
package com.solbeLio.schoolTeacherLive.timetable.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.timetable.model.HomeworkEn;

public interface ClassTaskView extends IMvpView {
    void onSuccess(HomeworkEn homeworkEn);
    void onRemandsuccess();
    void success();
}
