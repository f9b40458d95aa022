/*
 * View contract for baby details: save success, photo path, loaded Live_getBabyAndFamilyInfoEn
 * data, and removal of a parent row by position.
 */
package com.solbeLio.schoolTeacherLive.myclass.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.myclass.model.Live_getBabyAndFamilyInfoEn;

public interface BabyInfoView extends IMvpView {
    void saveSuccess();
    void setMyPhotoUrl(String photoPath);

    void getBabyInfo(Live_getBabyAndFamilyInfoEn info);

    void removeParentItem(int positon);
}
