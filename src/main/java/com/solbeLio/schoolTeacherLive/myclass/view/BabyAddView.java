/*
 * View contract with one callback, signed, that receives a Live_getBabiesByPhoneNoEn result.
 */
package com.solbeLio.schoolTeacherLive.myclass.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;
import com.solbeLio.schoolTeacherLive.myclass.model.Live_getBabiesByPhoneNoEn;

public interface BabyAddView extends IMvpView {
    void  signed(Live_getBabiesByPhoneNoEn info);
}
