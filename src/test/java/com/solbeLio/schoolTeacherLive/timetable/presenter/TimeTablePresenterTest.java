/*
 * Unit test of how TimeTablePresenter turns the server's days into one flat list. The test class
 * is itself the view: bindCourseList keeps whatever list the presenter binds. flatten calls the
 * private parseCourseList by reflection and returns that list. day and course build fixtures, and
 * the tests check the order of rows, the header fields and what is copied onto each course.
 */
package com.solbeLio.schoolTeacherLive.timetable.presenter;

import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;
import com.solbeLio.schoolTeacherLive.timetable.view.ITimeTableView;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The server's days become one list: each day's header, then that day's courses. */
public class TimeTablePresenterTest implements ITimeTableView {

    /**
     * Holds the last list bound to the view; it starts as an empty list, so a null after the first
     * flatten call means the presenter bound null.
     */
    private List<TimeTableEn.CourseListEn> shown = Collections.emptyList();

    @Override
    public void bindCourseList(List<TimeTableEn.CourseListEn> list) {
        shown = list;
    }

    @Override
    public DialogControl getDialogControl() {
        // parseCourseList is driven here without needing a dialog, so the view supplies none.
        return null;
    }

    private List<TimeTableEn.CourseListEn> flatten(List<TimeTableEn> days) throws Exception {
        TimeTablePresenter presenter = new TimeTablePresenter(this);
        // parseCourseList is private and is reached by reflection; renaming it or changing its
        // parameter type breaks this lookup at run time.
        Method parse = TimeTablePresenter.class.getDeclaredMethod("parseCourseList", List.class);
        parse.setAccessible(true);
        parse.invoke(presenter, days);
        return shown;
    }

    private static TimeTableEn day(String monthDay, String weekDay, String flag, TimeTableEn.CourseListEn... courses) {
        TimeTableEn d = new TimeTableEn();
        d.MonthDay = monthDay;
        d.WeekDay = weekDay;
        // Every day gets the same YearDay, so the copy onto each course can be checked.
        d.YearDay = "2026年12月";
        d.DayFlag = flag;
        d.CourseList = new ArrayList<>(Arrays.asList(courses));
        return d;
    }

    private static TimeTableEn.CourseListEn course(String name, int status) {
        TimeTableEn.CourseListEn c = new TimeTableEn.CourseListEn();
        c.CourseMaterialName = name;
        c.ClassStatus = status;
        return c;
    }

    @Test
    public void eachDayHeaderIsFollowedByItsCourses() throws Exception {
        TimeTableEn.CourseListEn a = course("认识颜色", 2);
        TimeTableEn.CourseListEn b = course("数一数", 1);
        TimeTableEn.CourseListEn c = course("小手拍拍", 2);
        List<TimeTableEn.CourseListEn> rows = flatten(Arrays.asList(
                day("15日", "周二", "", a, b), day("16日", "周三", "今天"), day("17日", "周四", "", c)));

        // Three headers plus three courses: 15日 with two courses, 16日 alone, 17日 with one.
        assertEquals(6, rows.size());
        assertEquals(1, rows.get(0).itemType);
        assertEquals("15日", rows.get(0).MonthDay);
        assertEquals("周二", rows.get(0).WeekDay);
        assertEquals(1, rows.get(0).ClassStatus); // the day's first unfinished course
        assertSame(a, rows.get(1));
        assertSame(b, rows.get(2));
        // The presenter writes the day's WeekDay and YearDay onto each of that day's course
        // objects.
        assertEquals("周二", b.WeekDay);
        assertEquals("2026年12月", b.YearDay);
        // a day without courses is a header alone
        assertEquals("16日", rows.get(3).MonthDay);
        assertEquals("今天", rows.get(3).DayFlag);
        // A header with no courses keeps ClassStatus 0.
        assertEquals(0, rows.get(3).ClassStatus);
        assertEquals(1, rows.get(4).itemType);
        assertEquals(2, rows.get(4).ClassStatus); // every course over
        assertSame(c, rows.get(5));
        // Courses keep itemType 0, while headers carry 1.
        assertEquals(0, c.itemType);
    }

    @Test
    public void noDaysShowNothing() throws Exception {
        // An empty list makes the presenter bind null instead of an empty list.
        assertNull(flatten(new ArrayList<TimeTableEn>()));
        assertNull(flatten(null));
    }
}
