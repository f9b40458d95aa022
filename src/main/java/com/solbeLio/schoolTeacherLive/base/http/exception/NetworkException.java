/*
 * Checked exception that keeps the wrapped Throwable in field e, so getMessage and getCause both
 * return null.
 */
package com.solbeLio.schoolTeacherLive.base.http.exception;

public class NetworkException extends Exception {
    Throwable e;
    public NetworkException (Throwable e){
        this.e=e;
    }

}
