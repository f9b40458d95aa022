/*
 * Event reporting a success flag together with a path string, both held in public fields.
 */
package com.solbeLio.schoolTeacherLive.mylessons.event;

public class PostOssBaskEvent {
    public boolean isSuccess;
    public String path;
    public PostOssBaskEvent(boolean isSuccess,String path){
        this.isSuccess = isSuccess;
        this.path = path;
    }
}
