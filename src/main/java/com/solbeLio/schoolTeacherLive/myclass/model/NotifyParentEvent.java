/*
 * Holds a baby id set at construction in a public, non-final field.
 */
package com.solbeLio.schoolTeacherLive.myclass.model;

public class NotifyParentEvent {
    public int babyId;

    public NotifyParentEvent(int babyId) {
        this.babyId = babyId;
    }
}
