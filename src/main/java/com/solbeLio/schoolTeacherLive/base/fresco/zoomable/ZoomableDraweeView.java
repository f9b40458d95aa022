/*
 * SimpleDraweeView with a displayImage helper that turns a local path or a network address into a
 * URI and shows it.
 */
package com.solbeLio.schoolTeacherLive.base.fresco.zoomable;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * 显示大图（宝宝作业照片）的 Fresco 控件。
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    public ZoomableDraweeView(Context context) {
        super(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param path 本地文件路径或网络地址
     */
    public void displayImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri;
        // Local paths are evicted from Fresco's caches before loading, so a file rewritten at the
        // same path is read again. Network URIs keep their cached copy. An empty or null path
        // returns early without changing the image.
        if (path.startsWith("/")) {
            uri = Uri.fromFile(new File(path));
            // 同一路径可能重拍，先清掉旧的缓存
            Fresco.getImagePipeline().evictFromCache(uri);
        } else {
            uri = Uri.parse(path);
        }
        setImageURI(uri);
    }
}
