/*
 * Class found by a class code; AddClassPresenter shows SchoolName and ClassNick joined in its
 * dialog, and joins by ClassId.
 */
package com.solbeLio.schoolTeacherLive.login.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 按班级码查到的班级
 */
public class Live_getClassInfoByCodeEn implements Serializable {
    @Expose
    public int ClassId;
    @Expose
    public String SchoolName;
    @Expose
    public String ClassNick;
}
