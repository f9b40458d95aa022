/*
 * View contract driven by MyClassPresenter: takes the mixed contact list, ends refreshes, removes
 * teacher rows, takes the new class nick and head-teacher change, and supplies the Activity for
 * dialogs.
 */
package com.solbeLio.schoolTeacherLive.myclass.view;

import android.app.Activity;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

import java.util.List;

public interface MyClassView extends IMvpView {
    void setClassContactList(List<Object> list);
    Activity getContextActivity();
    void onRefreshCompleted();
    void removeTeacher(final int position);
    void onSuccess(String classNick);

    void exchangeMastTeacherSuccess(final int teacherId);
}
