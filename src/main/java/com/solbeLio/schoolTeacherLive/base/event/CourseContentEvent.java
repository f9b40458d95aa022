/*
 * Pairs a show flag with one course entry, and the constructor stores both arguments unchanged in
 * public fields.
 */
package com.solbeLio.schoolTeacherLive.base.event;

import com.solbeLio.schoolTeacherLive.base.model.Live_getResourceEn;

public class CourseContentEvent {
    public boolean mShow;
    public Live_getResourceEn.CourseEn courseEn;
    public CourseContentEvent(boolean show, Live_getResourceEn.CourseEn curse) {
        mShow = show;
        courseEn = curse;
    }
}
