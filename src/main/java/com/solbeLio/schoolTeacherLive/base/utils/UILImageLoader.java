/*
 * Loads images into ImageViews through Universal Image Loader, with every displayImage overload
 * ending in the full one that takes a placeholder drawable, a cache flag, a progress view and a
 * size. That method rewrites one shared DisplayImageOptions builder on each call and maps the path
 * to a URI the loader accepts. It shows the optional progress view while loading and hides it when
 * loading ends. Failed loads are logged and reported with a short toast.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;

/**
 * 加载图片
 */
public class UILImageLoader extends BaseImageLoader {

    /**
     * Bitmap format applied to decoded images; the public constructor fixes it to RGB_565, which
     * uses two bytes per pixel.
     */
    private Bitmap.Config mImageConfig;
    /**
     * One builder shared by all calls; the full displayImage overwrites its cache flags and
     * loading image before each build(), so one call's settings do not leak into the next.
     */
    private DisplayImageOptions.Builder mOptions;

    public UILImageLoader() {
        this(Bitmap.Config.RGB_565);
    }

    private UILImageLoader(Bitmap.Config imageConfig) {
        mImageConfig = imageConfig;
        mOptions = new DisplayImageOptions.Builder();
        // Defaults set once: the cache flags here are replaced on every display call, while the
        // bitmap config, EXIF handling and scale type persist.
        mOptions.cacheOnDisk(true).cacheInMemory(false).bitmapConfig(mImageConfig)
                .considerExifParams(false);
        //EXACTLY：对图片进行压缩
        //Exactly_stretched：图片会拉伸到需要的大小
        mOptions.imageScaleType(ImageScaleType.EXACTLY);

    }


    @Override
    public void displayImage(String path, ImageView imageView) {
        // A width and height of -1 mean no target size; disk caching is on and no progress view is
        // used.
        displayImage(path, imageView, null, true, null, -1, -1);
    }

    @Override
    public void displayImage(String path, ImageView imageView, Drawable defaultDrawable) {
        displayImage(path, imageView, defaultDrawable, true, null, -1, -1);
    }

    @Override
    public void displayImage(String path, ImageView imageView, int width, int height) {
        displayImage(path, imageView, null, true, null, width, height);
    }

    @Override
    public void displayImage(String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        displayImage(path, imageView, defaultDrawable, true, null, width, height);

    }

    @Override
    public void displayImage(final String path, ImageView imageView, Drawable defaultDrawable, final View progress, int width, int height) {
        displayImage(path, imageView, defaultDrawable, true, progress, width, height);
    }

    @Override
    public void displayImage(String path, ImageView imageView, Drawable defaultDrawable, boolean cacheOnDisk, int width, int height) {
        displayImage(path, imageView, defaultDrawable, cacheOnDisk, null, width, height);
    }

    @Override
    public void displayImage(String path, ImageView imageView, int defaultResId, boolean cacheOnDisk, final View progress, int width, int height) {
        Drawable defaultDrawable = null;
        // -1 means no placeholder; any other id is resolved through the application's resources
        // before loading starts.
        if (defaultResId != -1) {
            defaultDrawable = ZqwApplication.getInstance().getResources().getDrawable(defaultResId);
        }
        displayImage(path, imageView, defaultDrawable, cacheOnDisk, progress, width, height);
    }

    @Override
    public void displayImage(String path, ImageView imageView, Drawable defaultDrawable, boolean cacheOnDisk, final View progress, int width, int height) {
        // One flag drives both caches: true turns on memory and disk caching, false turns both
        // off, overriding the constructor's memory-off default.
        if (cacheOnDisk) {
            mOptions.cacheInMemory(true).cacheOnDisk(true);
        } else {
            mOptions.cacheInMemory(false).cacheOnDisk(false);
        }

        // Setting null clears a placeholder left in the shared builder by an earlier call.
        if (defaultDrawable != null) {
            mOptions.showImageOnLoading(defaultDrawable);
        } else {
            mOptions.showImageOnLoading(null);
        }
        ImageSize imageSize = null;
        // A size is passed only when both sides are positive, e.g. width 200 with height -1 gives
        // null and leaves sizing to the loader.
        if (width > 0 && height > 0) {
            imageSize = new ImageSize(width, height);
        }

        // A null or empty path becomes an empty string; realPath handles the other mappings.
        String url = realPath(path);
        // The final null is the progress listener; only the loading listener is supplied.
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(imageView), mOptions.build(), imageSize, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The progress view is shown on start and hidden by each of the three ending
                // callbacks: failure, completion and cancellation.
                if (progress != null)
                    progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                failurTip(view, failReason);
                if (progress != null)
                    progress.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (progress != null)
                    progress.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (progress != null)
                    progress.setVisibility(View.GONE);

            }
        }, null);
    }

    /**
     * 错误提示
     */
    private void failurTip(View view, FailReason failReason) {
        String message = null;
        // Only four reason types get a message; any other type leaves message null, which is
        // logged as "failReason:null" and shows no toast.
        switch (failReason.getType()) {
            case DECODING_ERROR:
                message = "图片无法显示";
                break;
            case NETWORK_DENIED:
                message = "网络有问题，无法下载";
                break;
            case OUT_OF_MEMORY:
                message = "图片太大无法显示";
                break;
            case UNKNOWN:
                message = "未知的错误";
                break;
        }
        TLog.log("failReason:" + message);
        // Toast errors are caught and printed so they cannot escape the loader callback.
        try {
            if (!TextUtils.isEmpty(message))
                ToastUtil.show(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String realPath(String path) {
        String url = "";
        if (!TextUtils.isEmpty(path)) {
            // A path that starts with the image host's prefix, or equals one of the bare host
            // roots exactly, counts as having no image and is replaced by a placeholder drawable
            // URI; a root followed by a file name is not matched.
            if (path.startsWith("http://img-cdn.example/@0e_0o_0l_")
                    || path.equals("http://img-cdn.example/")
                    || path.equals("http://media-cdn.example/")
                    || path.equals("http://app-cdn.example/")) {
                // 空地址时显示占位图
                url = "drawable://2130837670";
            } else {
                if (path.startsWith("http:/")
                        || path.startsWith("https:/")
                        || path.startsWith("drawable:/")
                        || path.startsWith("file:/")
                        || path.startsWith("content:/")) {
                    url = path;
                } else {
                    url = "file://" + path;
                }
            }
        }
        return url;
    }

    @Override
    public void clearMemoryCache() {
        // Clears the disk cache as well as the memory cache.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }
}
