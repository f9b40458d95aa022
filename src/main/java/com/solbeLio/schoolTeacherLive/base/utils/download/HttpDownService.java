/*
 * Retrofit interface that streams a response body from a full URL, sending a RANGE header so the
 * caller can request a byte range.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpDownService {

    @Streaming //大文件时要加不然会OOM
    @GET
    Observable<ResponseBody> download(@Header("RANGE")String range, @Url String url);
}
