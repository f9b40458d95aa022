/*
 * Serializable download task passed in Intent extras; readLength serves as the resume offset and
 * countLength as the expected total.
 */
package com.solbeLio.schoolTeacherLive.download.model;

import com.solbeLio.schoolTeacherLive.download.http.HttpDownService;

import java.io.Serializable;

public class DownInfo implements Serializable {
    public String url;
    public String savePath;
    public long readLength;
    public long countLength;
    public HttpDownService httpDownService;
    public int progress;
}
