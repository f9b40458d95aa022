/*
 * Carries a show flag and one courseware entry nested under a course, both public fields set once
 * by the constructor.
 */
package com.solbeLio.schoolTeacherLive.base.event;

import com.solbeLio.schoolTeacherLive.base.model.Live_getResourceEn;

public class CourseWareClickEvent {
    public boolean show;
    public Live_getResourceEn.CourseEn.CoursewaresListEn courseWareEn;
    public CourseWareClickEvent(boolean s,Live_getResourceEn.CourseEn.CoursewaresListEn courseWare) {
        show = s;
        courseWareEn = courseWare;
    }
}
