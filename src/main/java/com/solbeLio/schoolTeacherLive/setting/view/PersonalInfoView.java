/*
 * View contract for the profile screen: photo URL, user info, cancelling an application, leaving a
 * class, and enabling the right-hand button.
 */
package com.solbeLio.schoolTeacherLive.setting.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.setting.model.Live_getUserInfoEn;

public interface PersonalInfoView extends IMvpView {
    void setMyPhotoUrl(String url);
    void getUserInfoHandle(Live_getUserInfoEn model);
    void cancelApplyHandle(int Id);
    void exitClassHandle(int ClassId);
    void setTvRightEnable(boolean isEnable);
}
