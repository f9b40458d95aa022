/*
 * Record of one work item in a class work list; CourseFragment uses its Id both as the paging
 * cursor and as the detail key.
 */
package com.solbeLio.schoolTeacherLive.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Live_getClassWorkListEn implements Serializable {
    @Expose
    public int Id;
    @Expose
    public String WorkPhoto;
    @Expose
    public String YearDate;
    @Expose
    public String CourseMaterialName;
    @Expose
    public String BabyName;
}
