/*
 * View contract that receives the contact id ParentAddPresenter gets after adding a parent.
 */
package com.solbeLio.schoolTeacherLive.myclass.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

public interface ParentAddView extends IMvpView {
    void onSuccess(String contactId);
}
