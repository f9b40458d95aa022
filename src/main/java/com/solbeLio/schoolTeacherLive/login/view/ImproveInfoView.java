/*
 * View contract for setting the avatar and enabling the save button.
 */
package com.solbeLio.schoolTeacherLive.login.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

public interface ImproveInfoView extends IMvpView {
    void setMyPhotoUrl(String avatar);

    void setBtnSave(boolean isEnable);


}
