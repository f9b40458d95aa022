/*
 * Receives TimeTablePresenter's flattened header-and-course list, or null when there are no
 * courses.
 */
package com.solbeLio.schoolTeacherLive.timetable.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;

import java.util.List;

public interface ITimeTableView extends IMvpView {

    void bindCourseList(List<TimeTableEn.CourseListEn> list);

}
