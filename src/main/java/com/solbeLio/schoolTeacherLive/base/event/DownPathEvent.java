/*
 * Holds one path string passed in through the constructor.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class DownPathEvent {
    public String path;
    public DownPathEvent(String path) {
        this.path=path;
    }
}
