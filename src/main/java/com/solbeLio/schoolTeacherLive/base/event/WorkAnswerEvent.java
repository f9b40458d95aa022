/*
 * Holds one int classId passed in through the constructor.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class WorkAnswerEvent {
    public int classId;
    public WorkAnswerEvent(int classId) {
        this.classId = classId;
    }
}
