/*
 * Gson-annotated response describing one baby and its family. BabyInfo holds the baby's class and
 * personal fields, and FamilyList has one entry per linked parent. BabyInfoPresenter.getBabyInfo
 * requests this type and hands it unchanged to the view.
 */
package com.solbeLio.schoolTeacherLive.myclass.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Live_getBabyAndFamilyInfoEn implements Serializable {

    @Expose
    public BabyInfo BabyInfo;

    @Expose
    public List<FamilyListEn> FamilyList;


    public class BabyInfo implements Serializable {
        @Expose
        public String ClassNick;

        @Expose
        public String EnglishName;

        @Expose
        public int SeatNumber;

        @Expose
        public int ClassId;

        @Expose
        public int BabyId;

        @Expose
        public String HeadUrl;

        @Expose
        public String BabyName;

        @Expose
        public boolean Sex;

        /**
         * Birthday stays a raw string; updateBabyInfo sends a string back under the key birthday.
         */
        @Expose
        public String Birthday;
    }

    public class FamilyListEn implements Serializable {
        @Expose
        public int ParentId;

        @Expose
        public String HeadUrl;

        @Expose
        public String ParentNick;

        @Expose
        public boolean IsMast;

        @Expose
        public String UserName;

        /**
         * PhoneNo is parsed as a long, while the presenters send phone numbers as strings.
         */
        @Expose
        public long PhoneNo;
    }
}
