/*
 * A serializable set of storage access credentials: a key id, a key secret, a security token, and
 * an expiration held as a string.
 */
package com.solbeLio.schoolTeacherLive.base.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OssCredential implements Serializable {
    @Expose
    public String SecurityToken;
    @Expose
    public String Expiration;
    @Expose
    public String AccessKeySecret;
    @Expose
    public String AccessKeyId;
}
