/*
 * Records a tab position, the resource entry for that tab and the isAuto flag, all copied straight
 * from the constructor arguments into public fields.
 */
package com.solbeLio.schoolTeacherLive.base.event;

import com.solbeLio.schoolTeacherLive.base.model.Live_getResourceEn;

public class DateTabClickEvent {

    public int tabIndex;
    public Live_getResourceEn courseResourceEn;
    public boolean isAuto;

    public DateTabClickEvent(int position, Live_getResourceEn curse, boolean isAuto) {
        tabIndex = position;
        courseResourceEn = curse;
        this.isAuto = isAuto;
    }

}
