/*
 * Carries a position and an Id string, and the one-argument constructor leaves Id null.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class VideoIsDoneEvent {
    public int position;
    public String Id;
    public VideoIsDoneEvent(String id, int position) {
        this.Id= id;
        this.position = position;
    }

    public VideoIsDoneEvent(int position) {
        this.position = position;
    }
}
