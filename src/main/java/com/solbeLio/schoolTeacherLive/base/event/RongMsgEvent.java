/*
 * Carries action and actionType strings plus an isNew flag, all stored unchanged from the
 * constructor.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class RongMsgEvent {
    public String action;
    public String actionType;
    public boolean isNew;
    public RongMsgEvent(String action, String actionType, boolean isNew) {
        this.action = action;
        this.actionType = actionType;
        this.isNew = isNew;
    }
}
