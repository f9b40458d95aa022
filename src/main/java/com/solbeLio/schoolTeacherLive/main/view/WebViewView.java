/*
 * View contract for a web page screen; its one extra callback receives a photo URL.
 */
package com.solbeLio.schoolTeacherLive.main.view;

import com.solbeLio.schoolTeacherLive.base.base.IMvpView;

/**
 * Function:WebView view
 */
public interface WebViewView extends IMvpView {


    void setMyPhotoUrl(String url);
}
