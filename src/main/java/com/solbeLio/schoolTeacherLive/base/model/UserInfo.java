/*
 * A serializable user profile with every field marked @Expose for Gson, including the account, the
 * phone number, the avatar URL and the numeric Uid.
 */
package com.solbeLio.schoolTeacherLive.base.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserInfo implements Serializable {
    @Expose
    public String Account;
    @Expose
    public String HeadUrl;
    @Expose
    public boolean IsVerifiedUKey;
    @Expose
    public String PhoneNo;
    @Expose
    public boolean Sex;
    @Expose
    public int Uid;
    @Expose
    public String UserName;

}
