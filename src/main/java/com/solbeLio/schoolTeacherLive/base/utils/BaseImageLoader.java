/*
 * Declares the image-loading operations as overloads of displayImage, each loading path into an
 * ImageView and optionally adding a placeholder, a target width and height, a disk-cache switch
 * and a progress view, plus clearMemoryCache. Callers such as BitmapUtils hold this abstract type,
 * so the loader behind it can be replaced.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * The image loader's surface; UILImageLoader implements it over Universal Image Loader.
 */
public abstract class BaseImageLoader {

    public abstract void displayImage(String path, ImageView imageView);

    public abstract void displayImage(String path, ImageView imageView, Drawable defaultDrawable);

    public abstract void displayImage(String path, ImageView imageView, int width, int height);

    public abstract void displayImage(String path, ImageView imageView, Drawable defaultDrawable, int width, int height);

    public abstract void displayImage(String path, ImageView imageView, Drawable defaultDrawable, View progress, int width, int height);

    public abstract void displayImage(String path, ImageView imageView, Drawable defaultDrawable, boolean cacheOnDisk, int width, int height);

    /**
     * The only overload whose placeholder is a resource id instead of a Drawable.
     */
    public abstract void displayImage(String path, ImageView imageView, int defaultResId, boolean cacheOnDisk, View progress, int width, int height);

    public abstract void displayImage(String path, ImageView imageView, Drawable defaultDrawable, boolean cacheOnDisk, View progress, int width, int height);

    public abstract void clearMemoryCache();
}
