/*
 * Groups quest entries under one subject name, forming one element of the quest list reply.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class GetTeacherQuestListEn implements  Serializable{


    @Expose
    public String SubjectName;
    @Expose
    public List<QuestEn> QuestList;


}
