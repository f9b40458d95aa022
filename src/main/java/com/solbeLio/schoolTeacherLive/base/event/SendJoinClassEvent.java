/*
 * Reports a class id together with an isSuccess flag, both set once in the constructor.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class SendJoinClassEvent {
    public int classId;
    public boolean isSuccess;
    public SendJoinClassEvent(int classId, boolean isSuccess) {
        this.classId = classId;
        this.isSuccess = isSuccess;
    }
}
