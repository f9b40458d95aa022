/*
 * Gson-mapped reply of the user-info request: a UserInfo profile and its ClassInfo list, passed
 * whole to PersonalInfoView.
 */
package com.solbeLio.schoolTeacherLive.setting.model;

import com.google.gson.annotations.Expose;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.model.UserInfo;

import java.io.Serializable;
import java.util.List;

public class Live_getUserInfoEn implements Serializable {

    @Expose
    public List<ClassInfoEn> ClassInfo;
    @Expose
    public UserInfo UserInfo;

}
