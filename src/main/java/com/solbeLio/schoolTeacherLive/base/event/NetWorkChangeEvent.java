/*
 * Carries a connected flag and an int state, and the single constructor always overwrites the
 * initial 0.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class NetWorkChangeEvent {
    public boolean isConnect;
    public int state = 0;
    public NetWorkChangeEvent (boolean isConnect, int state){
        this.isConnect = isConnect;
        this.state = state;
    }
}
