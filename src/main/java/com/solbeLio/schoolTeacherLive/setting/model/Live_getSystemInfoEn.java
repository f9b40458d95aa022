/*
 * Gson-mapped group of system events sharing one YearDate, which SystemMessagePresenter copies
 * onto each event it holds.
 */
package com.solbeLio.schoolTeacherLive.setting.model;

import com.google.gson.annotations.Expose;
import com.solbeLio.schoolTeacherLive.base.model.EventListEn;

import java.io.Serializable;
import java.util.List;

public class Live_getSystemInfoEn implements Serializable {

    @Expose
    public int YearDate;
    @Expose
    public List<EventListEn> EventList;

}
