/*
 * Generic reply holder whose fields are marked @Expose, so a Gson set to exclude unmarked fields
 * still reads Code, Msg and Data; the capitalised names match the JSON keys.
 */
package com.solbeLio.schoolTeacherLive.base.http.retrofit;

import com.google.gson.annotations.Expose;

/**
 * The server's reply envelope: {"Code":0,"Msg":"…","Data":…}.
 */
public class RxResponse<T> {

    @Expose
    public int Code;
    @Expose
    public String Msg;
    @Expose
    public T Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public T getData() {
        return Data;
    }
}
