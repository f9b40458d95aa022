/*
 * Callbacks a course screen implements to show playback: image level, progress range and position,
 * play state, and completion.
 */
package com.solbeLio.schoolTeacherLive.main.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

public interface CourseView extends IMvpView {

    void updateImage(int level);
    void setMaxProgress(int maxProgress);
    void playCompletion();
    void setCurrentProgress(int progress);
    void setIsPlay(boolean isPlay);
}
