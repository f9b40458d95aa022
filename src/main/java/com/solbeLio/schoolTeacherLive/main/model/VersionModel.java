/*
 * Gson-mapped update-check result: two flags (update available, mandatory) plus file URL,
 * descriptions, version name, package name, publish time and a version code kept as a String.
 */
package com.solbeLio.schoolTeacherLive.main.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class VersionModel implements Serializable {
    @Expose
    public String FileUrlDesc;
    @Expose
    public boolean IsUpdate;
    @Expose
    public String FileUrl;
    @Expose
    public boolean IsMandatory;
    @Expose
    public String VersionName;  //升级包用到
    @Expose
    public String PackageName;  //安装包用到
    @Expose
    public String VersionCode;
    @Expose
    public String UpdateDescript;
    @Expose
    public String PublishTime;
}
