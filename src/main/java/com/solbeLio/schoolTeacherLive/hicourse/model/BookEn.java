/*
 * One textbook passage from the passages request. Gson fills the exposed fields, and the book
 * fragment passes the list to its grid adapter.
 */
package com.solbeLio.schoolTeacherLive.hicourse.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BookEn implements Serializable {
    @Expose
    public int TextbookId;
    @Expose
    public String LessonName;//教材章节名称
    @Expose
    public String UnitName;//教材单元名称
    @Expose
    public String H5Page;//H5页面访问地址
    @Expose
    public String CoverPageImageUrl;//封面图片访问地址
}
