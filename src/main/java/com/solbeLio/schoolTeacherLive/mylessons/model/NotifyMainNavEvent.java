/*
 * Event carrying one class id, set through its constructor.
 */
package com.solbeLio.schoolTeacherLive.mylessons.model;

public class NotifyMainNavEvent {
    public int classId;
    public NotifyMainNavEvent(int mClassId){
        this.classId=mClassId;
    }
}
