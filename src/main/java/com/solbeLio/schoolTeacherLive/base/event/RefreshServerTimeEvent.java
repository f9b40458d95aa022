/*
 * Holds one long value, stored as serverTime by the constructor.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class RefreshServerTimeEvent {
    public long serverTime;
    public RefreshServerTimeEvent(long time) {
        serverTime=time;
    }
}
