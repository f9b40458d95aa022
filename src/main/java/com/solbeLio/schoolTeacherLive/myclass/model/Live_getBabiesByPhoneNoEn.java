/*
 * Gson-annotated response for a lookup of babies by phone number: the matched user's Uid plus a
 * list of babies, each with id, head image URL, name and Sex flag.
 */
package com.solbeLio.schoolTeacherLive.myclass.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Live_getBabiesByPhoneNoEn {
    @Expose
    public UserInfo UserInfo;
    @Expose
    public List<BabyListEn> BabyList;


    public class UserInfo implements Serializable {
        @Expose
        public int Uid;
    }

    public class BabyListEn implements Serializable {
        @Expose
        public int BabyId;
        @Expose
        public String HeadUrl;
        @Expose
        public String BabyName;
        @Expose
        public boolean Sex;
    }
}
