/*
 * Record of a baby with a name, sex, head image URL and seat number.
 */
package com.solbeLio.schoolTeacherLive.mylessons.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class NoWorkBabyListEn implements Serializable {
    @Expose
    public int BabyId;
    @Expose
    public String BabyName;
    @Expose
    public boolean Sex;
    @Expose
    public String HeadUrl;
    @Expose
    public int SeatNumber;

    public String LocalPhoto;
    public boolean hasPhoto;


}
