/*
 * Describes one quest: its name, point value, completion flag and description text.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class QuestEn  implements Serializable{
    @Expose
    public String QuestName;    //任务名称
    @Expose
    public int Score;   //积分
    @Expose
    public boolean IsComplete;  //是否完成
    @Expose
    public String Desc;     //任务描述
    public String SubjectName;
}
