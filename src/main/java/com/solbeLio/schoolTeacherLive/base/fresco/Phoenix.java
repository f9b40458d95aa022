/*
 * Small wrapper over Fresco: init starts the library, with wraps a SimpleDraweeView, and load
 * points that view at a network URL or a local file.
 */
package com.solbeLio.schoolTeacherLive.base.fresco;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Fresco 图片加载：Phoenix.with(view).load(url)
 */
public class Phoenix {

    private final SimpleDraweeView view;

    private Phoenix(SimpleDraweeView view) {
        this.view = view;
    }

    public static void init(Context context) {
        Fresco.initialize(context);
    }

    public static Phoenix with(SimpleDraweeView view) {
        return new Phoenix(view);
    }

    /**
     * @param url 网络地址，或以 "/" 开头的本地文件路径
     */
    public void load(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A path starting with "/" becomes a file URI, and anything else is parsed as is. A null
        // or empty url returns early and leaves the view's current image.
        view.setImageURI(url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url));
    }

    /**
     * 从内存和磁盘缓存中清除
     */
    public static void evictFromCache(Uri uri) {
        Fresco.getImagePipeline().evictFromCache(uri);
    }
}
