/*
 * Gson-annotated model of a class's contacts: one list of teachers and one of babies, each baby
 * carrying its own list of parents. Every nested type is a non-static inner class implementing
 * Serializable, so Java serialization of a nested object also writes the enclosing instance it
 * belongs to.
 */
package com.solbeLio.schoolTeacherLive.myclass.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ClassContactEn implements Serializable {

    @Expose
    public List<TeacheresEn> Teacheres;

    @Expose
    public List<BabyiesEn> Babyies;

    public class BabyiesEn implements Serializable {
        @Expose
        public int BabyId;

        @Expose
        public String BabyName;

        @Expose
        public String HeadUrl;

        @Expose
        public boolean Sex;

        @Expose
        public String SeatNumber;

        @Expose
        public List<ParentListEn> ParentList;
        public class ParentListEn implements Serializable{
            @Expose
            public int Uid;

            @Expose
            public String HeadUrl;

            @Expose
            public boolean Sex;

            @Expose
            public String UserName;

            //父母昵称
            @Expose
            public String NickName;

            @Expose
            public boolean IsMast;

            public boolean isExpand;//是否展开
            public int index;
            public BabyiesEn babyListEn;
        }
    }

    public class TeacheresEn implements Serializable {
        @Expose
        public int Uid;

        @Expose
        public String HeadUrl;

        @Expose
        public boolean Sex;

        @Expose
        public String UserName;

        //老师昵称
        @Expose
        public String NickName;

        @Expose
        public boolean IsMast;
    }
}
