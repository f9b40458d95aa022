/*
 * Subclass of BaseEvent holding one isOpen flag set by the constructor.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class EnterBlueTooth extends  BaseEvent {

    public boolean isOpen = false;
    public EnterBlueTooth(boolean is) {
        isOpen = is;
    }

}
