/*
 * View contract extending CourseView that restates the max-progress setter and exposes the course
 * background ImageView.
 */
package com.solbeLio.schoolTeacherLive.mylessons.view;

import android.widget.ImageView;

import com.solbeLio.schoolTeacherLive.main.view.CourseView;

public interface PrepareLessonView extends CourseView {

    @Override
    void setMaxProgress(int max);

    ImageView getBgCourse();
}
