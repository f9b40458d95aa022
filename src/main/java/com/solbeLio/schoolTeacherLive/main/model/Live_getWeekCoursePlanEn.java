/*
 * One day of a weekly course plan. It holds weekday and month-day strings, a 1/0 current-day flag
 * and that day's course list, where each course carries school, class, grade, material, time and
 * category strings.
 */
package com.solbeLio.schoolTeacherLive.main.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Live_getWeekCoursePlanEn implements Serializable {
    @Expose
    public String WeekDay;
    @Expose
    public int IsCurrentDay;    //是否是当前日  1是，0否
    @Expose
    public String MonthDay;
    @Expose
    public List<CourseEn> Course;

    /**
     * Non-static inner class, so each instance refers to an enclosing instance; unlike the outer
     * type it does not implement Serializable.
     */
    public class CourseEn {
        @Expose
        public String SchoolName;
        @Expose
        public String ClassName;
        @Expose
        public String CourseMaterialName;
        @Expose
        public String ClassTime;
        @Expose
        public String CourseCate;
        @Expose
        public String GradeName;
    }
}
