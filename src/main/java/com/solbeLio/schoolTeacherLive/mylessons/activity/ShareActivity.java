/*
 * Presents a share panel and passes the title, content, URL and image URL from the extras to the
 * chosen platform through ShareUtil. One PlatformActionListener reports the outcome for every
 * platform. Every exit goes through close, which finishes with the bottom push animation. A
 * successful share shows a toast and closes; an error shows a toast and keeps the panel; a cancel
 * does nothing.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BaseActivity;
import com.solbeLio.schoolTeacherLive.base.utils.ShareUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;

import java.util.HashMap;

/**
 * 分享面板：微信、朋友圈、QQ、QQ空间。The four extras may be absent (WebViewActivity sends only
 * the page's title and URL). Cancel, back or a tap outside the panel slides it away.
 */
public class ShareActivity extends BaseActivity {

    private String shareTitle;
    private String shareUrl;
    private String imageUrl;
    private String shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Missing extras stay null and are passed on to ShareUtil as null.
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
        imageUrl = getIntent().getStringExtra("imageUrl");
        shareContent = getIntent().getStringExtra("shareContent");
    }

    @OnClick({R.id.tv_wechat, R.id.tv_wechat_moments, R.id.tv_qq, R.id.tv_qzone, R.id.tv_cancel, R.id.ll_outside})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                share(ShareUtil.PlatformType.Wechat);
                break;
            case R.id.tv_wechat_moments:
                share(ShareUtil.PlatformType.WechatMoments);
                break;
            case R.id.tv_qq:
                share(ShareUtil.PlatformType.QQ);
                break;
            case R.id.tv_qzone:
                share(ShareUtil.PlatformType.QZone);
                break;
            case R.id.tv_cancel:
            case R.id.ll_outside:
                close();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so back uses the same exit animation as cancel.
        close();
    }

    private void share(String platform) {
        // Every platform reuses the same listener, so all results land in the handlers below.
        ShareUtil.platform(this, shareTitle, shareContent, shareUrl, imageUrl, platform, listener);
    }

    private void close() {
        finish();
        // Called right after finish so the exit uses these animations instead of the default
        // transition.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    /**
     * ShareSDK may call back off the main thread.
     */
    private PlatformActionListener listener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(R.string.lt_share_success);
                    close();
                }
            });
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The panel stays open after an error so another platform can be tried.
                    ToastUtil.show(R.string.string_client_no_use);
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }
    };
}
