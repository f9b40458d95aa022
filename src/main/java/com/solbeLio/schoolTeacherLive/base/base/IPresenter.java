/*
 * Lifecycle contract for presenters: attachView, then detachView when finished.
 */
package com.solbeLio.schoolTeacherLive.base.base;

public interface IPresenter<V> {

    void attachView(V mvpView);

    void detachView();

}
