package com.solbeLio.schoolTeacherLive.base.http.retrofit;

/**
 * An error raised by the app's own request handling.
 */
public class RxException extends RuntimeException {

    public RxException(String message) {
        super(message);
    }
}
