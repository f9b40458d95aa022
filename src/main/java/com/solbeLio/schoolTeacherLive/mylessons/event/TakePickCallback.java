/*
 * Event carrying a single success flag set by its constructor.
 */
package com.solbeLio.schoolTeacherLive.mylessons.event;

public class TakePickCallback {
    public boolean isSuccess;
    public TakePickCallback(boolean isSuccess){
        this.isSuccess = isSuccess;
    }
}
