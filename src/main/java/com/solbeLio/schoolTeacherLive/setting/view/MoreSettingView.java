/*
 * View contract for the settings screen, giving out its version-state text field.
 */
package com.solbeLio.schoolTeacherLive.setting.view;

import android.widget.TextView;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

public interface MoreSettingView extends IMvpView {
    TextView getTvVersionState();
}
