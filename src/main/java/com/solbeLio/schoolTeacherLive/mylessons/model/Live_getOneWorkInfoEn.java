/*
 * Detail record of one work, holding its photo, names, school, subject, date string, a nested
 * CognitionContent block and a share URL.
 */
package com.solbeLio.schoolTeacherLive.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Live_getOneWorkInfoEn implements Serializable {
    @Expose
    public String WorkPhoto;
    @Expose
    public String CourseMaterialName;
    @Expose
    public String BabyName;
    @Expose
    public String SchoolName;
    @Expose
    public String SubjectName;
    @Expose
    public String DateDis;
    @Expose
    public CognitionContent CognitionContent;
    @Expose
    public String ShareUrl;



    /**
     * Inside this nested type, the field named CognitionContent is a String, separate from the
     * outer field of the same name; Comment is a list of strings.
     */
    public class CognitionContent{

        @Expose
        public String CognitionContent;
        @Expose
        public String Start;
        @Expose
        public String End;
        @Expose
        public List<String> Comment;
    }
}
