/*
 * View contract for a weekly class screen. It is handed a TranslateAnimation with an index to
 * apply. getCourseList delivers the week's course plan entries.
 */
package com.solbeLio.schoolTeacherLive.main.view;

import android.view.animation.TranslateAnimation;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.main.model.Live_getWeekCoursePlanEn;

import java.util.ArrayList;

public interface WeekClassView extends IMvpView {
    void setTranslate(TranslateAnimation translateAnimation, int index);

    void getCourseList(ArrayList<Live_getWeekCoursePlanEn> data);
}
