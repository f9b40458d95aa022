/*
 * Callback interface with one method that takes an int role.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public interface HandlePopEvent {
    void handle(int role);
}
