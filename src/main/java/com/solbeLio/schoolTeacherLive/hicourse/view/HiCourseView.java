/*
 * Declares the view callbacks for loading a subject: onSuccess receives the loaded SubjectEn,
 * while onFailure carries no detail.
 */
package com.solbeLio.schoolTeacherLive.hicourse.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.hicourse.model.SubjectEn;

/**
 * 获取科目
 */
public interface HiCourseView extends IMvpView{
    void onSuccess(SubjectEn data);
    void onFailure();
}
