package com.solbeLio.schoolTeacherLive.base.base;

import android.os.Bundle;

/**
 * A screen with a presenter: createPresenter (which may return null) runs before the subclass's
 * onCreate continues, and the presenter is detached on destroy.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        super.onDestroy();
    }
}
