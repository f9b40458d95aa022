/*
 * Application subclass that starts the app's shared services and tracks open activities. onCreate
 * first publishes the instance through getInstance, then initialises preferences, the Universal
 * Image Loader, Phoenix and RongCloudHelper. Activities are registered with addActivity and can
 * all be closed together with finishActivity. It also holds a smiley map and a course map for
 * other code to reach.
 */
package com.solbeLio.schoolTeacherLive.base.application;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.multidex.MultiDexApplication;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.solbeLio.schoolTeacherLive.base.fresco.Phoenix;
import com.solbeLio.schoolTeacherLive.base.utils.SharePreferenceUtil;
import com.solbeLio.schoolTeacherLive.rongcloud.RongCloudHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ZqwApplication extends MultiDexApplication {

    /**
     * Nothing in this class adds to this map, and getHashMap hands back null instead of it while
     * it is empty.
     */
    private HashMap<String, Integer> mapSmile = new HashMap();

    private HashMap<String, String> mapCourse = new HashMap();

    private List<Activity> activityList = new LinkedList();

    private static ZqwApplication mApplication;

    public static ZqwApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the helpers below start, so they and Global.getLan can reach the
        // instance through getInstance.
        mApplication = this;
        //使用SharedPreferences前调用
        SharePreferenceUtil.init();

        setUpPhoto();
        Phoenix.init(this);
        RongCloudHelper.getInstance().init(this);
    }

    public HashMap<String, Integer> getHashMap() {
        return !mapSmile.isEmpty() ? mapSmile : null;
    }

    public HashMap<String, String> getCourseMap() {
        // Callers get the live map itself, so anything they put into it is seen by every later
        // caller.
        return mapCourse != null ? mapCourse : (mapCourse = new HashMap());
    }

    /**
     * Images are cached on disk up to 100 * 1024 * 1024 bytes (100 MB) but not in memory by
     * default. They are decoded as RGB_565 and loaded by 3 threads in FIFO order.
     */
    private void setUpPhoto() {
        //UIL
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).considerExifParams(false)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions)
                .threadPriority(3).memoryCache(new WeakMemoryCache())
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(100 * 1024 * 1024).threadPoolSize(3).tasksProcessingOrder(QueueProcessingType.FIFO).build();
        ImageLoader.getInstance().init(config);
    }

    public void addActivity(Activity activity) {
        // Finishing activities are pruned before adding, so the list drops references to
        // activities that are closing. Adding the same activity twice stores it twice.
        Iterator<Activity> it = activityList.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activityList.add(activity);
    }

    public void finishActivity() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        // The list is cleared after the loop, so a second call finishes nothing until new
        // activities are added.
        activityList.clear();
    }
}
