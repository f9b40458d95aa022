/*
 * String keys that parseMessage in RongCloudHelper compares with the Action and ActionType fields
 * of a text message's JSON extra to choose which screen a notification opens.
 */
package com.solbeLio.schoolTeacherLive.rongcloud;

public class RongConstant {
    public static final String ACTION_SYSTEMNOTICE="SystemNotice";//系统消息
    public static final String ACTIONTYPE_COURSE_MODIFY_TIPS="CourseModifyTips";//调课

    public static final String ACTIONTYPE_COURSE_PREPARE_TIPS="CoursePrepareTips";//课程准备提醒
    public static final String ACTIONTYPE_COURSE_VIDEOCACHE_TIPS="CourseVideoCacheTips";//缓存上课视频提醒
    public static final String ACTIONTYPE_COURSE_RECORD_TIPS="CourseRecordTips";//上课今日点名提醒
}
