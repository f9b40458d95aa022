/*
 * A serializable data holder for one class record, with every field marked @Expose for Gson.
 */
package com.solbeLio.schoolTeacherLive.base.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ClassInfoEn implements Serializable {

    @Expose
    public boolean IsOpenLive;
    @Expose
    public boolean IsMast;
    @Expose
    public int OptionSwitch;
    @Expose
    public int ProjectType;
    @Expose
    public String ClassCode;
    @Expose
    public int ClassId;
    @Expose
    public String ClassNick;
    @Expose
    public long CreateTime;
    @Expose
    public int EventId;
    @Expose
    public int SchoolId;
    @Expose
    public String SchoolName;
    @Expose
    public int Status;
    @Expose
    public boolean ScanOnce;
    @Expose
    public int PolicyType;
    @Expose
    public long AuthTime;

    /**
     * The concatenation turns a null ClassNick into the text "null" instead of returning null, so
     * any view that shows this object through toString gets a non-null label.
     */
    @Override
    public String toString() {
        return ClassNick + "";
    }
}
