/*
 * Holds one long value in mServiceTime, set by the constructor.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class TimeTipEvent {
    public long mServiceTime;
    public TimeTipEvent(long time) {
        mServiceTime = time;
    }
}
