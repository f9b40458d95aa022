/*
 * Login response. Every field carries @Expose, so Gson maps it when configured to skip unmarked
 * fields; Sex and IsVerifiedUKey arrive as booleans.
 */
package com.solbeLio.schoolTeacherLive.login.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 登录返回：老师的资料和本次登录的令牌（Token，之后请求的 token 参数）
 */
public class Live_teacherLoginEn implements Serializable {
    @Expose
    public int Uid;
    @Expose
    public String Account;
    @Expose
    public String UserName;
    @Expose
    public String HeadUrl;
    @Expose
    public String PhoneNo;
    @Expose
    public boolean Sex;
    @Expose
    public boolean IsVerifiedUKey;
    @Expose
    public String Token;
}
