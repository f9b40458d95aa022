/*
 * Keeps one shared HttpProxyCacheServer, created lazily on the first getProxy call. That call
 * first creates the "video" folder under FileUtil's base path if it is missing, then uses it as
 * the cache directory.
 */
package com.solbeLio.schoolTeacherLive.videocache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.solbeLio.schoolTeacherLive.base.utils.FileUtil;

import java.io.File;

public class VideoCacheHelper {

    private static VideoCacheHelper helper;

    public static VideoCacheHelper getInstance(){
        if (helper == null){
            helper = new VideoCacheHelper();
        }
        return helper;
    }

    private HttpProxyCacheServer proxy;

    public HttpProxyCacheServer getProxy(Context context){
        // Only the first caller's context is used to build the proxy. Contexts passed on later
        // calls are ignored.
        return proxy == null ? (proxy = newProxy(context)) : proxy;
    }

    private HttpProxyCacheServer newProxy(Context context){
        File cache = new File(FileUtil.getBasePath() + "/video");
        if (!cache.exists()){
            cache.mkdirs();
        }
        // The application context is passed so the long-lived proxy is not built on an activity
        // context.
        return new HttpProxyCacheServer.Builder(context.getApplicationContext())
                .cacheDirectory(cache)
                .build();
    }
}
