/*
 * Shared constants: string keys for the bound school, class, hardware and course, a close value
 * for live, and integer state codes numbered 0 to 6.
 */
package com.solbeLio.schoolTeacherLive.mylessons.configs;

public class MainConfigs {
    //绑定班级信息存储
    public static final String BIND_SCHOOLID = "bind_schoolid";
    public static final String BIND_CLASSID = "bind_classid";
    public static final String BIND_HARDWAREID = "bind_hardwareid";
    public static final String CLASS_COURSE = "class_course";//课程
    /**
     * Unlike the other members this is not final, so any code can reassign it.
     */
    public static long LIVE_CLOSE=-99999999;
    /**
     * The codes run consecutively from 0 to 6, so a new code must not reuse one of these values.
     */
    public static final int START_MAIN = 0;
    public static final int WAIT_UNBIND = 1;
    public static final int WAIT_BINDCALSS = 2;
    public static final int WAIT_COURSEINFO = 3;
    public static final int WAIT_NOCOURSE = 4;
    public static final int WAIT_OTHER = 5;
    public static final int WAIT_NETWORK_ERROR=6;
}
