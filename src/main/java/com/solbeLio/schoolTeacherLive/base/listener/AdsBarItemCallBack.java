/*
 * Gives an ad bar the image URL and click handling for each item.
 */
package com.solbeLio.schoolTeacherLive.base.listener;

import android.view.View;

public interface AdsBarItemCallBack {
    void onAdsItemClickListener(View view, int Position);

    String getAdsImageUrl(int Position);
}
