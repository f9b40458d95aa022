/*
 * Posted by DownloadUtil.startDownload just before each new request, carrying the task id, its
 * string key, the URL and the save path.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class DownloadStartEvent {
    public long id;
    public String key;
    public String url;
    public String savePath;

    public DownloadStartEvent(long id, String key, String url, String savePath) {
        this.id = id;
        this.key = key;
        this.url = url;
        this.savePath = savePath;
    }
}
