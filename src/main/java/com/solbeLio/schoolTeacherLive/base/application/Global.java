/*
 * Keeps the app's shared school, device and user state. Most values are plain static fields that
 * live only as long as the process. The serial number, session, guide flags, last event id and
 * mail flag are instead stored through SharePreferenceUtil, so they outlast the process. The
 * per-user keys append the current Uid, so Uid has to be set before those calls.
 * getApplicationContext returns null until setApplicationContext has run, and getLan needs
 * ZqwApplication to be created first.
 */
package com.solbeLio.schoolTeacherLive.base.application;

import android.content.Context;
import android.content.res.Resources;

import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.model.Live_getResourceEn;
import com.solbeLio.schoolTeacherLive.base.utils.SharePreferenceUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Class Note:
 * 项目基本信息的初始化与维护
 */
public class Global {

    public static int SchoolId;// 学校ID
    public static String SchoolName;// 学校名字
    public static int ClassId;  //年级、班级合一个Id
    public static int HardwareId;
    public static String HardwareCode = "";
    public static String CurrentClass;
    public static int CourseId = 0;
    public static int PROJECT_LIANBANG = 1;
    public static int PROJECT_HI = 2;
    public static int Policy_A = 1; // 策略A 老师端可自己开始和结束课程
    public static int Policy_B = 2; // 策略B 老师端不可以自己开始和结束课程
    public static String FirstName;
    public static String LastName;

    public static String SActChannel = "tcp://203.0.113.10:7747";
    public static String ACCOUNT = null;// 登录账号
    public static String PASSWORD_MD5 = null;// 登录密码
    public static String ReAccount = null;// 登录回复账号

    /**
     * 老师和学生都使用的信息
     */
    public static int Uid = 0;// 用户id
    public static String UserName = null;// 用户姓名
    public static String HeadUrl = null;// 头像地址
    public static String PhoneNo = null;
    public static boolean Sex = false;// 性别
    public static int Role = 2; //1:管理员,2:老师,3:家长
    /**
     * This is filled only by setApplicationContext and is never reset in this class.
     */
    private static Context ctx;
    //OSS存储文件前缀
    public static String HeadFile = "baby";
    public static final int Image = 1;// 上传文件类型：图片

    // 学校Url
    public static String SchoolUrl = "";
    public static String EMail;
    public static String MallUrl = "";

    //直播接口
    public static List<Live_getResourceEn> lessonURl;
    public static String mPlayUrl;
    public static String mTeacherHeadUrl;
    public static List<ClassInfoEn> ClassEnList;
    public static boolean IsMastTeacher;
    public static String HiCourseUrl;
    private static String garderPhone;

    public static void setApplicationContext(Context cts) {
        ctx = cts;
    }


    public static Context getApplicationContext() {
        return ctx;
    }

    /**
     * The serial number is stored under the key "sn", and getSn falls back to "" when nothing was
     * saved.
     */
    public static void setSn(String sn) {
        SharePreferenceUtil.putString("sn",sn);
    }

    public static String getSn() {
        return SharePreferenceUtil.getString("sn","");
    }

    /**
     * 获取当前语言环境
     *
     * @return cn 中文 en 英文
     */
    public static String getLan() {
        // getInstance is only non-null after ZqwApplication.onCreate has run, so calling this
        // earlier throws a NullPointerException.
        Resources resource = ZqwApplication.getInstance().getResources();
        String language = "en";
        // Only the locale's country is compared with "cn", ignoring case. "CN" gives "cn", while
        // "US", "TW" or an empty country all give "en".
        if ("cn".equalsIgnoreCase(resource.getConfiguration().locale.getCountry())) {
            language = "cn";
        }
        return language;
    }

    /**
     * 主界面中课程的提示是否为第一次进入
     *
     */

    public static final String GUIDE_COURSE_WEEK="CourseWeek";
    public static final String GUIDE_COURSE_NEAR="CourseNear";
    public static final String GUIDE_COURSE_PREPARE="CoursePrepare";
    public static final String GUIDE_COURSE_COUNTDOWN="CourseCountDown";
    public static final String GUIDE_COURSE_PREPARE_FULLSCREEN="CoursePrepareScreen";
    public static final String GUIDE_COURSE_PLAY="CoursePlay";

    /**
     * The flag defaults to true, so each guide key counts as unshown until setIsShowGuide stores
     * false under the same key. The if/else just returns the stored value.
     */
    public static boolean getIsShowGuide(String class_name)
    {
        if (SharePreferenceUtil.getBoolean(class_name,true))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static void setIsShowGuide(String class_name,boolean flag)
    {
      SharePreferenceUtil.putBoolean(class_name,flag);
    }


    /**
     * session
     */


    public static void setSession(String session) {
        SharePreferenceUtil.putString("session",session);
    }

    /**
     * postFileToOssReturnUrl treats an empty result here as a missing session and stores the
     * serial number in its place.
     */
    public static String getSession() {
       return SharePreferenceUtil.getString("session");
    }

    /**
     * These are plain HashMaps, so access from several threads needs outside locking.
     */
    public static HashMap<String, Long> forgetPasswordTimes = new HashMap<String, Long>();

    public static HashMap<String, Long> updatePhoneNoTimes = new HashMap<String, Long>();
    public static HashMap<String, Long> registeredTimes = new HashMap<String, Long>();

    /**
     * 保存最后的事件信息
     */
    public static void setLastEventId(int eventId){
        // The key is built from the current Uid. Uid 42 stores under "EventId_42", and if Uid is
        // still 0 the value goes to "EventId_0". Reading returns 0 when nothing is stored.
        SharePreferenceUtil.putInt("EventId_"+Uid,eventId);
    }

    public static int getLastEventId(){
        return SharePreferenceUtil.getInt("EventId_"+Uid,0);
    }

    //是否打开站内消息
    public static void setOpenMail(boolean isOpen){
        // This is keyed per user like the event id, and reading gives false when nothing is
        // stored.
        SharePreferenceUtil.putBoolean("OpenMail_"+Uid,isOpen);
    }
    public static boolean isOpenMail(){
        return SharePreferenceUtil.getBoolean("OpenMail_"+Uid,false);
    }

    public static final String ENTITY="entity";

    public static final String CAMERA_360_APP_ID="3";
    public static final String CAMERA_360_RT="2";
}
