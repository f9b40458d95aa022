/*
 * Wraps a list of resource entries. The constructor keeps the caller's list itself, so later
 * changes to that list show through.
 */
package com.solbeLio.schoolTeacherLive.base.event;

import com.solbeLio.schoolTeacherLive.base.model.Live_getResourceEn;

import java.util.ArrayList;

public class CourseEvent {
    public ArrayList<Live_getResourceEn> courseEn;
    public CourseEvent(ArrayList<Live_getResourceEn> curse) {
        courseEn = curse;
    }
}
