/*
 * A serializable data holder for an event message. The exposed fields come from the API, and the
 * last two are plain local fields.
 */
package com.solbeLio.schoolTeacherLive.base.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class EventListEn implements Serializable {

    @Expose
    public String EventContent;
    @Expose
    public long EventTime;
    @Expose
    public int EventType;
    @Expose
    public int EventUid;
    @Expose
    public int Id;
    @Expose
    public int Status;
    @Expose
    public String Title;
    @Expose
    public int ToEventUid;
    public boolean isRead ;
    public int EventTimeDate;
}
