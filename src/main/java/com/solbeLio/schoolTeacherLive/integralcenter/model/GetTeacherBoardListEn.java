/*
 * Holds the leaderboard reply: the current teacher's score as a string and a ranked list of
 * teachers, each carrying a name, an integer score and an icon.
 */
package com.solbeLio.schoolTeacherLive.integralcenter.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class GetTeacherBoardListEn implements Serializable {
    @Expose
    public String Myscore;          //我的积分
    @Expose
    public List<Rank> Rankings;


    public class Rank implements Serializable {
        @Expose
        public String TeacherName;      //老师名字
        @Expose
        public int Score;               //老师积分
        @Expose
        public String TeacherIcon;      //老师头像
    }

}
