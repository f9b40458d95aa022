/*
 * Record of one work item in a single baby's work list, holding the id, photo, course material,
 * subject and a date string mapped by Gson.
 */
package com.solbeLio.schoolTeacherLive.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Live_getBabyWorkListEn implements Serializable {
    @Expose
    public int Id;
    @Expose
    public String WorkPhoto;
    @Expose
    public String CourseMaterialName;
    @Expose
    public int SubjectId;
    @Expose
    public String SubjectName;
    @Expose
    public String DateDis;
}
