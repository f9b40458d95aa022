/*
 * Serializable data for one child (id, name, seat number, head image URL), filled by Gson through
 * @Expose and passed between screens as an extra.
 */
package com.solbeLio.schoolTeacherLive.monthgrowth.activity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Live_getClassBabyListEn implements Serializable{

    @Expose
    public int BabyId;
    @Expose
    public String BabyName;
    @Expose
    public String SeatNumber;
    @Expose
    public String HeadUrl;
}
