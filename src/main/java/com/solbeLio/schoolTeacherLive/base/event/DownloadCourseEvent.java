/*
 * Carries two int indexes, mainPosition and childPosition, stored unchanged from the constructor
 * arguments.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class DownloadCourseEvent {

    public int mainPosition;
    public int childPosition;
    public DownloadCourseEvent(int mainPosition, int childPosition) {
        this.mainPosition = mainPosition;
        this.childPosition = childPosition;
    }
}
