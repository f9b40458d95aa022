/*
 * Routes loadImage to one UILImageLoader, created on first use and kept in a static field for
 * later calls.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads pictures into ImageViews through the app's image loader.
 */
public class BitmapUtils {

    private static BaseImageLoader imageLoader;

    public static void loadImage(String path, ImageView imageView, Drawable defaultDrawable) {
        if (imageLoader == null) {
            imageLoader = new UILImageLoader();
        }
        imageLoader.displayImage(path, imageView, defaultDrawable);
    }
}
