/*
 * Result of the scan request. For type "hiyj" the presenter opens the book screen with hiyj; for
 * any other type it opens a web page from games' title and url.
 */
package com.solbeLio.schoolTeacherLive.hicourse.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ScanResultEn implements Serializable {
    @Expose
    public SubjectEn.SubjectListEn hiyj;
    @Expose
    public Game games;

    public static class Game implements Serializable{
        @Expose
        public String title;
        @Expose
        public String url;
    }
}
