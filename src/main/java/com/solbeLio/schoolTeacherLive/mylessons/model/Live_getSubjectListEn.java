/*
 * One subject's id and name; CourseFragment receives it serialized in its arguments under
 * "subject".
 */
package com.solbeLio.schoolTeacherLive.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Live_getSubjectListEn implements Serializable {
    @Expose
    public int SubjectId;
    @Expose
    public String SubjectName;
}
