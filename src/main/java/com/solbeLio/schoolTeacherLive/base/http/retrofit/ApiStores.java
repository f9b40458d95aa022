/*
 * Declares the Retrofit service for the teacher app's server. Each method binds one HTTP endpoint,
 * with its path relative to the base URL given to RxAppClient. Each returns an RxJava Observable
 * that makes the call only when subscribed and emits the Gson-parsed RxResponse. That response is
 * typed by payload where one is parsed and left raw otherwise. GET methods send their single map
 * as the query string. POST methods are form-encoded and take two maps: params goes into the URL
 * query and request into the body. Retrofit rejects a null map, a null key or a null value when
 * the call is made, and turns every other value into text with toString.
 */
package com.solbeLio.schoolTeacherLive.base.http.retrofit;

import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.model.IqeqOssEN;
import com.solbeLio.schoolTeacherLive.base.model.Live_getResourceEn;
import com.solbeLio.schoolTeacherLive.base.model.UserInfo;
import com.solbeLio.schoolTeacherLive.hicourse.model.BookEn;
import com.solbeLio.schoolTeacherLive.hicourse.model.ScanResultEn;
import com.solbeLio.schoolTeacherLive.hicourse.model.SubjectEn;
import com.solbeLio.schoolTeacherLive.integralcenter.model.GetTeacherBoardListEn;
import com.solbeLio.schoolTeacherLive.integralcenter.model.GetTeacherQuestListEn;
import com.solbeLio.schoolTeacherLive.login.model.Live_babyQuitClassEn;
import com.solbeLio.schoolTeacherLive.login.model.Live_getClassInfoByCodeEn;
import com.solbeLio.schoolTeacherLive.login.model.Live_teacherLoginEn;
import com.solbeLio.schoolTeacherLive.main.model.LiveGetHomeInfoEn;
import com.solbeLio.schoolTeacherLive.main.model.Live_addProblemEn;
import com.solbeLio.schoolTeacherLive.main.model.Live_checkBindEn;
import com.solbeLio.schoolTeacherLive.main.model.Live_getWeekCoursePlanEn;
import com.solbeLio.schoolTeacherLive.main.model.VersionModel;
import com.solbeLio.schoolTeacherLive.monthgrowth.activity.Live_getClassBabyListEn;
import com.solbeLio.schoolTeacherLive.monthgrowth.ui.TypeInfoEn;
import com.solbeLio.schoolTeacherLive.myclass.model.ClassContactEn;
import com.solbeLio.schoolTeacherLive.myclass.model.Live_getBabiesByPhoneNoEn;
import com.solbeLio.schoolTeacherLive.myclass.model.Live_getBabyAndFamilyInfoEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getBabyWorkListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getClassWorkListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getEvaListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getOneWorkInfoEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.Live_getSubjectListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.NoWorkBabyListEn;
import com.solbeLio.schoolTeacherLive.rongcloud.model.RongKeyEn;
import com.solbeLio.schoolTeacherLive.rongcloud.model.RongTokenEn;
import com.solbeLio.schoolTeacherLive.setting.model.Live_getSystemInfoEn;
import com.solbeLio.schoolTeacherLive.setting.model.Live_getUserInfoEn;
import com.solbeLio.schoolTeacherLive.timetable.model.HomeworkEn;
import com.solbeLio.schoolTeacherLive.timetable.model.TimeTableEn;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * des :网络请求接口
 */
public interface ApiStores {
    /**
     * Shared path prefix written without a leading slash, so Retrofit resolves each path against
     * the base URL's path. With the default base URL, live_teacherLogin posts to the host root
     * plus api/v2/common/live/login. If a base URL had a path not ending in a slash, its last
     * segment would be replaced. It has to stay a compile-time constant because the annotations
     * use it. The version check, Beijing time, file-object and rongCloud endpoints write their
     * paths without it, so changing it leaves them untouched.
     */
    String API_VERSION = "api/v2";


    /****
     * 合课登录
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/common/live/login")

    Observable<RxResponse<Live_teacherLoginEn>> live_teacherLogin(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 合课注册
     *
     * @param params
     * @param
     * @return
     */

    @FormUrlEncoded
    @POST(API_VERSION + "/common/live/register")

    Observable<RxResponse<UserInfo>> register(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);


    /****
     * 获取老师首页课程数据
     *
     * @param
     * @return
     */

    @GET(API_VERSION + "/teacher/live/getHomeInfo")

    Observable<RxResponse<LiveGetHomeInfoEn>> live_getHomeInfo(
            @QueryMap HashMap<String, Object> params);

    /****
     * 获取老师积分
     *
     * @param
     * @return
     */

    @GET(API_VERSION + "/teacher/live/getTeacherScore")

    Observable<RxResponse<GetTeacherBoardListEn>> getTeacherBoard(
            @QueryMap HashMap<String, Object> params);

    /****
     * 获取老师进行中的任务
     *
     * @param
     * @return
     */

    @GET(API_VERSION + "/teacher/live/getTeacherQuestList")

    Observable<RxResponse<List<GetTeacherQuestListEn>>> getTeacherQuestList(
            @QueryMap HashMap<String, Object> params);

    /****
     * 忘记密码
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/common/live/forgetPasswd")

    Observable<RxResponse> forgetPasswd(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 检查手机号
     *
     * @param params
     * @param
     * @return
     */

    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/checkPhoneNo")

    Observable<RxResponse> checkPhoneNo(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 获取验证码
     *
     * @param params
     * @param
     * @return
     */
    @GET(API_VERSION + "/common/live/getCaptcha")

    Observable<RxResponse> getCaptcha(
            @QueryMap HashMap<String, Object> params);

    /****
     * 修改密码
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/common/live/modifyPasswd")

    Observable<RxResponse> modifyPasswd(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 通过code获取班级信息
     *
     * @param params
     * @param
     * @return
     */
    @GET(API_VERSION + "/common/live/getClassInfoByCode")

    Observable<RxResponse<Live_getClassInfoByCodeEn>> getClassInfoByCode(
            @QueryMap HashMap<String, Object> params);

    /****
     * 加入班级
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/joinClass")

    Observable<RxResponse<ClassInfoEn>> joinClass(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 宝宝退出班级
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/babyQuitClass")

    Observable<RxResponse<Live_babyQuitClassEn>> live_babyQuitClass(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 获取老师所在的班级信息
     *
     * @param
     * @return
     */
    @GET(API_VERSION + "/teacher/live/getClassList")

    Observable<RxResponse<List<ClassInfoEn>>> live_getClassList(
            @QueryMap HashMap<String, Object> params);

    /****
     * 获取成员列表
     *
     * @param
     * @return
     */
    @GET(API_VERSION + "/common/live/getContactList")

    Observable<RxResponse<ClassContactEn>> liveGetContactList(
            @QueryMap HashMap<String, Object> params);

    /****
     * 获取成员信息
     *
     * @param
     * @return
     */
    @GET(API_VERSION + "/teacher/live/getBabyAndFamilyInfo")

    Observable<RxResponse<Live_getBabyAndFamilyInfoEn>> Live_getBabyAndFamilyInfoEn(
            @QueryMap HashMap<String, Object> params);

    /****
     * 根据手机号获取宝宝列表
     *
     * @param
     * @return
     */
    @GET(API_VERSION + "/teacher/live/getBabiesByPhoneNo")

    Observable<RxResponse<Live_getBabiesByPhoneNoEn>> live_getBabiesByPhoneNo(
            @QueryMap HashMap<String, Object> params);

    /****
     * 获取宝宝列表
     *
     * @param
     * @return
     */
    @GET(API_VERSION + "/common/live/getClassBabyList")

    Observable<RxResponse<List<Live_getClassBabyListEn>>> getClassBabyList(
            @QueryMap HashMap<String, Object> params);

    /****
     * 检查更新
     *
     * @param
     * @return
     */
    @GET("api/update/getNewVersion")

    Observable<RxResponse<VersionModel>> checkVersion(
            @QueryMap HashMap<String, Object> params);

    /****
     * 老师审核加入班级
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/auditTeacherJoinClass")

    Observable<RxResponse> auditTeacherJoinClass(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 家长审核加入班级
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/auditChildJoinClass")

    Observable<RxResponse> auditChildJoinClass(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 添加宝宝到班级
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/addBabyToClass")

    Observable<RxResponse> live_addBabyToClass(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 小班变更导师
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/exchangeMastTeacher")

    Observable<RxResponse> live_exchangeMastTeacher(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 删除家长
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/removeParent")

    Observable<RxResponse> removeParent(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 移除班级
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/removeClass")

    Observable<RxResponse> removeClass(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 获取北京时间
     *
     * @param
     * @param
     * @return
     */
    @GET("api/other/bjtime")

    Observable<RxResponse> getBjtime(
            @QueryMap HashMap<String, Object> params);

    /****
     * 获取北京时间戳
     *
     * @param
     * @param
     * @return
     */
    @GET("api/other/bjtimestamp")

    Observable<RxResponse<Long>> getBjLongtime(
            @QueryMap HashMap<String, Object> params);

    /****
     * 获取单节课程
     *
     * @param
     * @param
     * @return
     */
    @GET(API_VERSION + "/tv/live/getOneCourse")

    Observable<RxResponse<Live_getResourceEn>> live_getOneCourse(
            @QueryMap HashMap<String, Object> params);

    /****
     * 获取文件存储对象
     *
     * @param
     * @param
     * @return
     */
    @GET("api/other/getIqeqFileObject")

    Observable<RxResponse<IqeqOssEN>> getIqeqFileObject(
            @QueryMap HashMap<String, Object> params);

    /****
     * 更新课件
     *
     * @param
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/pc/live/updCourseware")

    Observable<RxResponse> live_updCourseware(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 获取资料接口
     *
     * @param
     * @param
     * @return
     */
    @GET(API_VERSION + "/app/live/getResource")

    Observable<RxResponse<List<Live_getResourceEn>>> live_getResource(
            @QueryMap HashMap<String, Object> params);

    /****
     * 获取这周，下周数据
     *
     * @param
     * @param
     * @return
     */
    @GET(API_VERSION + "/app/live/getWeekCoursePlan")

    Observable<RxResponse<List<Live_getWeekCoursePlanEn>>> live_getWeekCoursePlan(
            @QueryMap HashMap<String, Object> params);

    /****
     * 更改上课时间
     *
     * @param
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/pc/live/updCourseDate")

    Observable<RxResponse> live_updCourseDate(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 检查班级绑定
     *
     * @param
     * @param
     * @return
     */
    @GET(API_VERSION + "/tv/live/checkBind")

    Observable<RxResponse<Live_checkBindEn>> live_checkBind(
            @QueryMap HashMap<String, Object> params);

    /****
     * 绑定班级
     *
     * @param
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/tv/live/bindClass")

    Observable<RxResponse> live_bindClass(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 获取科目列表
     *
     * @param params
     * @param
     * @return
     */
    @GET(API_VERSION + "/common/live/getSubjectList")

    Observable<RxResponse<List<Live_getSubjectListEn>>> getSubjectList(
            @QueryMap HashMap<String, Object> params);

    /****
     * 获取本班学科
     *
     * @param params
     * @param
     * @return
     */
    @GET(API_VERSION + "/common/live/getClassSubjectList")

    Observable<RxResponse<List<Live_getSubjectListEn>>> getClassSubjectList(
            @QueryMap HashMap<String, Object> params);


    /****
     * 新加宝宝
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/addBaby")

    Observable<RxResponse> live_addBaby(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 更改班级昵称
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/updateClassNick")

    Observable<RxResponse> updateClassNick(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);


    /****
     * 添加家长
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/addOneParent")

    Observable<RxResponse> live_addParentInfo(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 修改宝宝信息
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/updateBabyInfo")

    Observable<RxResponse> live_updateBabyInfo(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 添加老师
     *
     * @param params
     * @param
     * @return
     */

    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/addTeacher")

    Observable<RxResponse> live_addTeacher(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 修改用户信息
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/updUserInfo")

    Observable<RxResponse> updUserInfo(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 老师新建作业
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/addWork")

    Observable<RxResponse> addWork(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 获取宝宝作业列表
     *
     * @param
     * @param
     * @return
     */
    @GET(API_VERSION + "/teacher/live/getBabyWorkList")

    Observable<RxResponse<List<Live_getBabyWorkListEn>>> getBabyWorkList(
            @QueryMap HashMap<String, Object> params);

    /****
     * 查看班级作业
     *
     * @param
     * @param
     * @return
     */
    @GET(API_VERSION + "/teacher/live/getClassWorkList")

    Observable<RxResponse<List<Live_getClassWorkListEn>>> getClassWorkList(
            @QueryMap HashMap<String, Object> params);

    /****
     * 查看作业详情
     *
     * @param
     * @param
     * @return
     */
    @GET(API_VERSION + "/common/live/getOneWorkInfo")

    Observable<RxResponse<Live_getOneWorkInfoEn>> getOneWorkInfo(
            @QueryMap HashMap<String, Object> params);

    /****
     * 提交问题
     *
     * @param
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/app/live/addProblem")

    Observable<RxResponse<Live_addProblemEn>> live_addProblem(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 老师新建或修改后的保存
     *
     * @param
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/addWorkAnswer")

    Observable<RxResponse> addWorkAnswer(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 查看有作业的宝宝
     *
     * @param
     * @param
     * @return
     */
    @GET(API_VERSION + "/teacher/live/getEvaList")

    Observable<RxResponse<Live_getEvaListEn>> getEvaList(
            @QueryMap HashMap<String, Object> params);

    /****
     * 取消加入班级
     *
     * @param
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/unJoinToClass")

    Observable<RxResponse> unJoinToClass(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 获取课程列表
     *
     * @param
     * @param
     * @return
     */
    @GET(API_VERSION + "/teacher/live/getCourseList")

    Observable<RxResponse<List<TimeTableEn>>> getCourseList(
            @QueryMap HashMap<String, Object> params);

    /****
     * 获取token
     *
     *
     * @param
     * @return
     */
    @GET("api/rongCloud/getToken")

    Observable<RxResponse<RongTokenEn>> getToken(@QueryMap HashMap<String, Object> params);

    /****
     * 获取系统信息
     *
     *
     * @param
     * @return
     */
    @GET(API_VERSION + "/common/live/getSystemInfo")

    Observable<RxResponse<List<Live_getSystemInfoEn>>> getSystemInfo(@QueryMap HashMap<String, Object> params);

    /****
     * 获取用户信息
     *
     *
     * @param
     * @return
     */
    @GET(API_VERSION + "/teacher/live/getUserInfo")

    Observable<RxResponse<Live_getUserInfoEn>> getUserInfo(@QueryMap HashMap<String, Object> params);

    /****
     * 获取融云key
     *
     *
     * @param
     * @return
     */
    @GET("api/rongCloud/getRongKey")

    Observable<RxResponse<RongKeyEn>> getRongKey(@QueryMap HashMap<String, Object> params);

    /****
     * 获取老师相关课程
     *
     *
     * @param
     * @return
     */
    @GET(API_VERSION + "/teacher/live/getOpenBusiness")

    Observable<RxResponse<SubjectEn>> getOpenBusiness(@QueryMap HashMap<String, Object> params);

    /****
     * 获取老师课本
     *
     * @param
     * @return
     */
    @GET(API_VERSION + "/teacher/live/getTextbookPassages")

    Observable<RxResponse<List<BookEn>>> getTextbookPassages(@QueryMap HashMap<String, Object> params);

    /****
     * 扫描后绑定
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/scanTextbook")

    Observable<RxResponse<ScanResultEn>> scanTextbook(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 扫描后绑定ukey
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/ukeyBind2")

    Observable<RxResponse> bindUkey(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 获取待办作业家长信息
     *
     * @param
     * @param
     * @return
     */
    @GET(API_VERSION + "/teacher/live/getNoWorkBabyList")

    Observable<RxResponse<List<NoWorkBabyListEn>>> getNoWorkBabyList(
            @QueryMap HashMap<String, Object> params);

    /****
     * 提交作业统计
     *
     * @param
     * @param
     * @return
     */
    @GET(API_VERSION + "/teacher/live/getHomeworkCmpStat")

    Observable<RxResponse<HomeworkEn>> getHomeworkCmpStat(
            @QueryMap HashMap<String, Object> params);

    /****
     * 已读视频
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/setVidioViewed")

    Observable<RxResponse> setVidioViewed(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 提醒家长提交作业
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/remindHomework")

    Observable<RxResponse> remindHomework(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 获取摄像头列表
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/third/qihu/busiIpcList")

    Observable<RxResponse> getSn(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 获取摄像头token
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/third/qihu/busiGetSnToken")

    Observable<RxResponse> getSnToken(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 登录相机
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/third/qihu/busiLogin")

    Observable<RxResponse> loginCamera360(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 修改电话号码
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/common/live/changePhoneNo")

    Observable<RxResponse> changePhoneNo(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /****
     * 退出班级
     *
     * @param params
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST(API_VERSION + "/teacher/live/quitClass")

    Observable<RxResponse> quitClass(
            @QueryMap HashMap<String, Object> params,
            @FieldMap HashMap<String, Object> request);

    /**
     * Class-level monthly growth report: a GET whose query map is its only input. It is answered
     * with a list of TypeInfoEn, the same element type the per-baby report below returns. An empty
     * map sends the request with no query string.
     */
    @GET(API_VERSION + "/common/live/getClassMonthGrowRep")
    Observable<RxResponse<List<TypeInfoEn>>> getClassMonthGrowRep(@QueryMap HashMap<String, Object> params);

    /**
     * Per-baby counterpart of the class report above, using the same GET shape and the same
     * List<TypeInfoEn> payload. Only the path differs, so any baby selection has to travel in the
     * query map.
     */
    @GET(API_VERSION + "/common/live/getBabyMonthGrowRep")
    Observable<RxResponse<List<TypeInfoEn>>> getBabyMonthGrowRep(@QueryMap HashMap<String, Object> params);
}
