/*
 * Shares a title, text, link and optional image to QQ, QZone, WeChat or WeChat Moments through the
 * ShareSDK platform with the same name. The platforms string chooses which parameters are filled.
 * When that platform's client is not usable, nothing is shared and a toast names QQ or WeChat.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;

public class ShareUtil {

    /**
     * platforms must be non-null, because equals is called on it. A name matching no PlatformType
     * constant leaves the share parameters empty and is still passed to getPlatform. The listener
     * is attached only when it is non-null. The image is set only when imageurl is non-empty.
     */
    public static void platform(Context context, String title, String content ,String shareurl, String imageurl, String platforms, PlatformActionListener listener) {
        MobSDK.init(context);
        Platform.ShareParams sp = new Platform.ShareParams();
        if (platforms.equals(PlatformType.QQ)) {
            sp.setTitle(title);
            sp.setTitleUrl(shareurl); // 标题的超链接
            sp.setText(content);
            sp.setUrl(shareurl);
            if (!TextUtils.isEmpty(imageurl)) {
                sp.setImageUrl(imageurl);
            }
        } else if (platforms.equals(PlatformType.QZone)) {
            sp.setTitle(title);
            sp.setTitleUrl(shareurl);
            sp.setSite(context.getResources().getString(R.string.app_name));
            sp.setSiteUrl(shareurl);
            sp.setText(content);
            sp.setUrl(shareurl);
            if (!TextUtils.isEmpty(imageurl)) {
                sp.setImageUrl(imageurl);
            }
        } else if (platforms.equals(PlatformType.Wechat)) {
            // Both WeChat targets use the webpage share type, with shareurl as the page link.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setTitleUrl(shareurl);
            sp.setText(content);
            sp.setUrl(shareurl);
            if (!TextUtils.isEmpty(imageurl)) {
                sp.setImageUrl(imageurl);
            }
        } else if (platforms.equals(PlatformType.WechatMoments)) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle( title);
            sp.setTitleUrl(shareurl);
            sp.setText(content);
            sp.setUrl(shareurl);
            if (!TextUtils.isEmpty(imageurl)) {
                sp.setImageUrl(imageurl);
            }
        }
        Platform plat = ShareSDK.getPlatform(platforms);
        if (listener != null) {
            plat.setPlatformActionListener(listener);
        }
        // The share is attempted only when the platform reports its client as valid.
        if (plat.isClientValid()) {
            plat.share(sp);
        } else {
            // Stays empty for a name outside the four constants, so the toast shows only the
            // generic unavailable text.
            String client = "";
            switch (platforms) {
                case PlatformType.QQ:
                case PlatformType.QZone: {
                    client = StringUtil.getStringRes(R.string.string_qq);
                }
                break;
                case PlatformType.Wechat:
                case PlatformType.WechatMoments: {
                    client = StringUtil.getStringRes(R.string.string_wechat);
                }
                break;
                default:
                    break;
            }
            ToastUtil.show(client+StringUtil.getStringRes(R.string.string_client_no_use));
        }

    }

    /**
     * These values are passed directly to ShareSDK.getPlatform, so they must match the platform
     * names the library uses.
     */
    public static class PlatformType {
        public static final String QQ = "QQ";
        public static final String QZone = "QZone";
        public static final String Wechat = "Wechat";
        public static final String WechatMoments = "WechatMoments";
    }
}
