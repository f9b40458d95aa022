/*
 * Gson record that pairs a baby id with a work photo string.
 */
package com.solbeLio.schoolTeacherLive.mylessons.model;

import com.google.gson.annotations.Expose;

public class TakePickPhotoEn {
    @Expose

    public int BabyId;
    @Expose
    public String WorkPhoto;
}
