/*
 * Built by one of two constructors: one sets curMastTeacherId and the other sets classNick.
 * Whichever field the chosen constructor skips keeps its default, 0 or null.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class ExchangeMastEvent {
    public int classId;
    public String classNick;
    public int curMastTeacherId;

    public ExchangeMastEvent(int classId, int curMastTeacherId) {
        this.classId = classId;
        this.curMastTeacherId = curMastTeacherId;
    }

    public ExchangeMastEvent(int classId, String classNick) {
        this.classId = classId;
        this.classNick = classNick;
    }
}
