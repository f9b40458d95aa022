/*
 * Retrofit endpoint that streams a GET of an absolute url, sending the given value as the RANGE
 * header to resume.
 */
package com.solbeLio.schoolTeacherLive.download.http;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpDownService {
    
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String start, @Url String url);
}
