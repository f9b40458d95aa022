/*
 * Holds one int weekIndex passed to the constructor.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class VideoTopIsDoneEvent {
    public int weekIndex;
    public VideoTopIsDoneEvent(int weekIndex) {
        this.weekIndex = weekIndex;
    }
}
