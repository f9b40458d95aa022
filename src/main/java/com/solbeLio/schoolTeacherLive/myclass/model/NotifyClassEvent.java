/*
 * Holds a class id set at construction in a public, non-final field.
 */
package com.solbeLio.schoolTeacherLive.myclass.model;

public class NotifyClassEvent {
    public int classId;

    public NotifyClassEvent(int classId) {
        this.classId = classId;
    }
}
