/*
 * Carries one isOpen flag, set from the constructor argument.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class BlueToothEvent {
    public boolean isOpen = false;
    public BlueToothEvent(boolean is) {
        isOpen = is;
    }
}
