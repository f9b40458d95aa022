/*
 * View contract for the main screen, driven through IMvpView. It covers the profile head image and
 * name, and the work list with its click listener. It also covers per-class info and the latest
 * course, the new-message indicator, and the class list with its click listener. The
 * selected-class states are shown class, no class, Ukey scan and not passed. It also has the ads
 * bar and the score and evaluation sections. The getters expose the school id, class id and
 * hosting Activity for the caller to read.
 */
package com.solbeLio.schoolTeacherLive.main.view;

import android.app.Activity;
import android.view.View;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.base.listener.AdsBarItemCallBack;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.main.model.LiveGetHomeInfoEn;

import java.util.List;

/**
 * Function:Main页面 view
 */
public interface MainNavView extends IMvpView {


    void setHeadUrl(String headUrl);
    void setName(String name);

    void setWorkList(List<LiveGetHomeInfoEn.WorkListEn> data);
    void setOtherInfo(int classId,LiveGetHomeInfoEn.OtherInfo info);
    /**
     * classId is the class that the latest course entry belongs to.
     */
    void setLatestCourseFinal(int classId, LiveGetHomeInfoEn.LatestCourseFinal latestCourseFinal);

    void setWorkListClickListener(OnMyClickListener myListener);

    void showNewMessage();
    void hideNewMessage();

    void setClassList(List<ClassInfoEn> data,OnMyClickListener<ClassInfoEn> myListener);
    void showClass(ClassInfoEn bean);
    void showNoClass();
    void hideAds();
    void showAds(int adCount, AdsBarItemCallBack adsBarItemCallBack);
    void showUkeyScan(ClassInfoEn bean);
    void hideScore();
    void showNoPass(ClassInfoEn bean);
    void showScore();
    void hideEvaluation();
    void showEvaluation(String text, View.OnClickListener listener);
    int getSchoolId();
    int getClassId();
    Activity getActivity();
}
