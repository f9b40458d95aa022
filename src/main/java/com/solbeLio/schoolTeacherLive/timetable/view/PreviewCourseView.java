/*
 * Notified by PreviewCoursePresenter when marking a video viewed succeeds.
 */
package com.solbeLio.schoolTeacherLive.timetable.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

public interface PreviewCourseView extends IMvpView{
    void success();
}
