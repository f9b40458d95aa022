package com.solbeLio.schoolTeacherLive.timetable.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class TimeTableEn implements Serializable{

    @Expose
    public String DayFlag;//status        标记，可选值：Pass(1.已上课)、Present(2.现在)、Future(3.未到)
    @Expose
    public String MonthDay;//举例20日
    @Expose
    public String WeekDay;//周一
    @Expose
    public String YearDay;//年月份，2017年8月
    @Expose
    public List<CourseListEn> CourseList;//行课列表

    public static class CourseListEn implements Serializable{
        /**
         * Values for itemType.
         */
        public static final int itemType_normal = 0;
        public static final int itemType_date = 1;
        public static final int itemType_video = 2;
        @Expose
        public int CourseFinalId;//行课ID,请求直播地址会用到
        @Expose
        public String CourseMaterialName;//课程名称
        @Expose
        public String SubjectName;//课程分类  有魔法的世界...
        @Expose
        public int ClassStatus;//课程状态       0:未开课       1：上课中       2：已结束
        @Expose
        public List<VideoListEn> VideoList;
        @Expose
        public String ClassTime;
        /**
         * Held as a String, so compare it with "1", not the number 1.
         */
        @Expose
        public String HomeworkVideoId;//1:作业 0：无
        public int itemType;// 0：课 1：日期标签 2：大标题
        public String MonthDay;//举例20日
        public String WeekDay;//周一
        public String YearDay;//年月份，2017年8月
        public String DayFlag;//status        标记，可选值：Pass(1.已上课)、Present(2.现在)、Future(3.未到)

    }


    public static class VideoListEn implements Serializable{
        @Expose
        public List<VideoListOneEn> Videos;
        @Expose
        public String Color;//颜色
        @Expose
        public String ResourceTypeDis;//资源类型描述 如 直播互动
        @Expose
        public int ResourceType;//资源类型   1：互动课 2：回放 3：材料 4：作业
        @Expose
        public String VideoTitle;//资源标题
        @Expose
        public boolean IsDone;//部分完成 true

    }

    /**
     * IsDone here means the whole resource is done. VideoListEn.IsDone means the group is partly
     * done.
     */
    public static class VideoListOneEn implements Serializable{
        @Expose
        public String CoverUrl;//资源封面地址
        @Expose
        public String OssUrl;//资源文件地址
        /**
         * A String, so the codes compare as "0", "1" or "2".
         */
        @Expose
        public String FileType;//文件类型  0：视频 1：图片 2：文档
        @Expose
        public String FileName;//文件名称
        @Expose
        public String Id;//评论id
        @Expose
        public boolean IsDone; //全部完成：true
        @Expose
        public String Remark;//备注    未完成：显示未上传资源 已完成：  显示 1-101-11122222222222

        //        点击资源跳转时，以下两个字段由前台填充
        public int ResourceType;//资源类型   1：互动课 2：回放 3：材料 4：作业
        public String VideoTitle;//资源标题
    }


}
