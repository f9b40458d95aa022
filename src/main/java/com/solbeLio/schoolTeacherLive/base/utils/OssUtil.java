/*
 * Builds resized-thumbnail URLs for images on two image hosts by appending each host's own resize
 * parameters. It also declares size presets, error codes and an upload callback interface.
 * getOssThumbHeadUrl and the one-argument getOssThumbUrl fix the size and quality and delegate to
 * the four-argument getOssThumbUrl.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.text.TextUtils;

public class OssUtil {


    /**
     * Size presets passed as w and h to getOssThumbUrl; the shortcut methods use 200 and 240.
     */
    public static final int PICTURE_QUALITY_128 = 128;
    public static final int PICTURE_QUALITY_200 = 200;
    public static final int PICTURE_QUALITY_240 = 240;
    public static final int PICTURE_QUALITY_320 = 320;
    public static final int PICTURE_QUALITY_480 = 480;
    public static final int PICTURE_QUALITY_600 = 600;
    public static final int PICTURE_QUALITY_720 = 720;
    public static final int PICTURE_QUALITY_800 = 800;
    public static final int PICTURE_QUALITY_960 = 960;
    public static final int PICTURE_QUALITY_1080 = 1080;
    public static final int PICTURE_QUALITY_1420 = 1420;
    public static final int PICTURE_QUALITY_1280 = 1280;
    public static final int PICTURE_QUALITY_1920 = 1920;

    public static final int OSS_ERROR_TYPE_LIMISIZE = 0x01;

    public static final int OSS_ERROR_TYPE_NO_NET = 0x02;
    /*** 宽200，高200，质量90 */
    public static String getOssThumbHeadUrl(String url) {
        return getOssThumbUrl(url, PICTURE_QUALITY_200, PICTURE_QUALITY_200, 90);
    }
    /*** 宽240，高240，质量80 */
    public static String getOssThumbUrl(String url) {
        return getOssThumbUrl(url, PICTURE_QUALITY_240, PICTURE_QUALITY_240, 80);
    }


    /*** 阿里OSS图片压缩,默认缩小填充 */
    public static String getOssThumbUrl(String url, int w, int h, int q) {
        // Returns null, not the input, when the URL is empty, already carries the resize marker,
        // starts with neither host prefix, or is a default URL, so callers must handle null.
        String result = null;
        // The emptiness test comes first so that a null url short-circuits before contains and
        // isDefaultOssUrl, which both need a non-null string.
        if (!TextUtils.isEmpty(url)
                && !url.contains("@0e_0o_0l_")
                && (url.startsWith("http://resimg")
                || url.startsWith("http://resapp.apphost.example/"))
                && !isDefaultOssUrl(url)) {
            StringBuilder buffer = new StringBuilder(url);
            // Example with w 240, h 240 and q 80: a first-host URL gets
            // "@0e_0o_0l_240h_240w_80q.src" appended (height before width), while a second-host
            // URL gets
            // "?x-oss-process=image/resize,m_lfit,w_240,h_240,limit_0/auto-orient,0/quality,q_80".
            if (url.startsWith("http://resimg")) {
                buffer.append("@0e_0o_0l_").append(h).append("h_")
                        .append(w).append("w_").append(q).append("q.src");
            } else if (url.startsWith("http://resapp.apphost.example/")) {
                buffer.append("?x-oss-process=image/resize,m_lfit,w_").append(w)
                        .append(",h_").append(h).append(",limit_0/auto-orient,0/quality,q_")
                        .append(q);
            }
            result = buffer.toString();
        }
        return result;
    }

    public static boolean isDefaultOssUrl(String path) {
        // path must be non-null. It matches the bare root URLs of two hosts, and any URL on one of
        // them whose path begins directly with the resize marker.
        return path.startsWith("http://resimg.photohost.example/@0e_0o_0l_")
                || path.equals("http://resimg.photohost.example/")
                || path.equals("http://res2.photohost.example/");
    }

    /*** 阿里OSS上传回调 */
    public interface OssUploadCallBack {
        /**
         * One method for each upload event: start, progress with current and total sizes, failure
         * with a message, and success with the resulting url.
         */
        void onStart();
        void progress(long currentSize, long totalSize);
        void onFailur(String msg);
        void onSuccess(String url);
    }
}
