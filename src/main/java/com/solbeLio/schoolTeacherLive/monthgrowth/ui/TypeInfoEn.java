/*
 * Holds one subject's name, score, average score and full score, each marked @Expose for Gson.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.ui;

import com.google.gson.annotations.Expose;

public class TypeInfoEn {
    /**
     * 科目名称
     */
    @Expose
    public String Name;
    /**
     * 科目分数
     */
    @Expose
    public float Score;
    /**
     * 科目平均值
     */
    @Expose
    public float AvgScore;
    /**
     * 科目总分值
     */
    @Expose
    public float MaxScore;
}
