/*
 * Abstract base for activities backed by a LocationPresenter: it creates the presenter with itself
 * as the view, forwards initMap to it, and calls destory after the base onDestroy.
 */
package com.solbeLio.schoolTeacherLive.tv.activity;

import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.tv.presenter.LocationPresenter;

public abstract class LocationActivity extends MvpActivity<LocationPresenter> {
    @Override
    protected LocationPresenter createPresenter() {
        return new LocationPresenter(this);
    }

    public void initMap(){
        mvpPresenter.initMap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpPresenter.destory();
    }
}
