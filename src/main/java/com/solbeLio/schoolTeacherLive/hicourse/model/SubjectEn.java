/*
 * Subjects enabled for the class. Each SubjectListEn is passed whole to a book fragment, whose
 * page index picks one OpenContent entry as the course name for the passages request.
 */
package com.solbeLio.schoolTeacherLive.hicourse.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class SubjectEn implements Serializable {

    @Expose
    public List<SubjectListEn> hiyj;

    public static class SubjectListEn implements Serializable{
        @Expose
        public String SubjectName;
        @Expose
        public List<String> OpenContent;
        @Expose
        public List<String> NoContent;
    }
}
