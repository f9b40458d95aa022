/*
 * Gson-mapped home-screen response in four parts: work entries, ad entries, one latest-course
 * record and one block of other settings. Every field is public and marked @Expose, which matters
 * when Gson is built to skip unmarked fields. Any part missing from the JSON stays null. All
 * nested types are Serializable so the whole response can travel as one Serializable object.
 */
package com.solbeLio.schoolTeacherLive.main.model;

import com.google.gson.annotations.Expose;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;

import java.io.Serializable;
import java.util.List;

/**
 * 主页返回信息
 */

public class LiveGetHomeInfoEn implements Serializable {
    @Expose
    public List<WorkListEn> WorkList;
    @Expose
    public List<AdListEn> AdList;
    @Expose
    public LatestCourseFinal LatestCourseFinal;
    @Expose
    public OtherInfo OtherInfo;

    /**
     * Scale arrives as a ready-made string; nothing here derives it from FinishCount and
     * BabyCount.
     */
    public static class WorkListEn implements Serializable {
        @Expose
        public int CourseMaterialId;
        @Expose
        public String CourseMaterialName;
        @Expose
        public int FinishCount;            //完成数量
        @Expose
        public int BabyCount;              //总数量
        @Expose
        public int CourseFinalId;
        @Expose
        public String Scale;               //比例
        @Expose
        public String SubjectName;         //课程名称
        @Expose
        public int SubjectId;
        @Expose
        public int ClassId;

    }

    /**
     * An ad's image, title, redirect link and share links, all kept as plain strings with no URL
     * parsing.
     */
    public static class AdListEn implements Serializable {
        @Expose
        public String TitleImg;
        @Expose
        public String Title;
        @Expose
        public String RedirectUrl;
        @Expose
        public String ShareRedirectUrl;
        @Expose
        public String ShareUrl;
    }

    public static class LatestCourseFinal implements Serializable {

        @Expose
        public String TeacherComefrom;      //教师来自
        /**
         * Kept as the raw string; no constants for its letters are defined here.
         */
        @Expose
        public String DayFlag;          //D 未下载  C 已下载
        @Expose
        public String Color;
        @Expose
        public String SubjectName;      //主题
        @Expose
        public int CourseFinalId;
        /**
         * WeekDay, YearDay, MonthDay, ClassTime and ClassTimeCN all arrive as separately formatted
         * strings, and none is parsed here.
         */
        @Expose
        public String WeekDay;
        @Expose
        public String YearDay;
        @Expose
        public String CourseMaterialName;    //课程名
        @Expose
        public String TeacherName;           //教师名
        @Expose
        public String MonthDay;
        @Expose
        public String ClassTime;            //上课时间
        @Expose
        public String ClassTimeCN;                 //日期
        /**
         * Reuses the timetable module's video entry type, so any change to that type changes how
         * this list deserializes.
         */
        @Expose
        public List<TimeTableEn.VideoListEn> VideoList;

    }


    public static class OtherInfo implements Serializable {
        @Expose
        public String MallUrl;
        @Expose
        public String HiCourseUrl;
        @Expose
        public String SchoolUrl;
        @Expose
        public boolean ScanOnce;
        @Expose
        public List<String> OptionSwitch;    //权限
        /**
         * ProjectType, PolicyType and EventId are bare ints with no named values here; each is 0
         * when absent.
         */
        @Expose
        public int ProjectType;
        @Expose
        public int PolicyType;
        @Expose
        public int EventId;
    }
}
