/*
 * Response that holds a list of questions, each with its answer options, and a list of baby works.
 */
package com.solbeLio.schoolTeacherLive.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Live_getEvaListEn implements Serializable {

    @Expose
    public List<QuestionListEn> QuestionList; //题目列表
    @Expose
    public List<BabyListEn> BabyList; //宝贝作品

    /**
     * One baby's entry with the id of that baby's work, sex, name, head image URL and work photo.
     */
    public class BabyListEn {
        @Expose
        public int BabyId;
        @Expose
        public int WorkId;
        @Expose
        public boolean Sex;
        @Expose
        public String BabyName;
        @Expose
        public String HeadUrl;
        @Expose
        public String WorkPhoto;
        public String Answer;
        public int AnswerId;
    }

    /**
     * One question with its text and the list of answer options.
     */
    public class QuestionListEn {

        @Expose
        public int QuestionId;
        @Expose
        public String Content;
        @Expose
        public List<AnswerListEn>  AnswerList; //答案列表
        /**
         * Each answer option has an id, a Score, a Num string and content text.
         */
        public class AnswerListEn {
            @Expose
            public int AnswerId;
            @Expose
            public int Score;
            @Expose
            public String Num;
            @Expose
            public String Content;
        }
    }
}
