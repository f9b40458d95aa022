/*
 * View contract with a success callback and a photo path setter.
 */
package com.solbeLio.schoolTeacherLive.myclass.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

public interface BabyCreateView extends IMvpView {
    void success();
    void setMyPhotoUrl(String photoPath);

}
