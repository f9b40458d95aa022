/*
 * Event carrying a class id and a week, which CourseFragment uses to reload its work list.
 */
package com.solbeLio.schoolTeacherLive.mylessons.event;

public class ChangeWorkEvent {
    public int classId;
    public int week;
    public ChangeWorkEvent(int classId,int week){
        this.classId = classId;
        this.week = week;
    }
}
