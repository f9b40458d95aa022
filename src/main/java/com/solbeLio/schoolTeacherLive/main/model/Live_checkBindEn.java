/*
 * Gson-mapped result of a binding check with three exposed int ids, each left at 0 when missing
 * from the JSON.
 */
package com.solbeLio.schoolTeacherLive.main.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Live_checkBindEn implements Serializable {
    @Expose
    public int SchoolId;      //学校Id
    @Expose
    public int ClassId;      //班级ID
    @Expose
    public int HardwareId;  //硬件Id

}
