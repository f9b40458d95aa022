/*
 * Holds one homework's roster, split into children who submitted and children who did not, as
 * Gson-mapped fields marked @Expose. Every class here is Serializable, so the lists can go into
 * fragment arguments and a DoneBabyEn into an Intent extra. Only the submitted entries carry a
 * Homework with share, photo and cover URLs.
 */
package com.solbeLio.schoolTeacherLive.timetable.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class HomeworkEn implements Serializable {

    @Expose
    public List<DoneBabyEn> DoneBabyList;//完成作业的宝贝列表
    @Expose
    public List<UnDoneBabyEn> UnDoneBabyList;

    public static class Homework implements Serializable {
        @Expose
        public String ShareUrl;//分享的url地址
        @Expose
        public String WorkPhoto;
        @Expose
        public String CoverUrl;
    }

    public static class DoneBabyEn implements Serializable {
        @Expose
        public int BabyId;//宝贝id
        @Expose
        public String HeadUrl;
        @Expose
        public String BabyName;
        @Expose
        public boolean Sex;//性别  true=男
        @Expose
        public Homework Homework;//作业


    }

    public static class UnDoneBabyEn implements Serializable {
        @Expose
        public int BabyId;//宝贝id
        @Expose
        public String HeadUrl;
        @Expose
        public String BabyName;
        @Expose
        public boolean Sex;//性别  true=男
    }

}
