/*
 * A serializable holder for a storage upload target: the object names, the bucket name, and the
 * credentials as an OssCredential.
 */
package com.solbeLio.schoolTeacherLive.base.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IqeqOssEN implements Serializable {
    @Expose
    public String IqeqObjectName;
    @Expose
    public String AliyunObjectName;
    @Expose
    public OssCredential Credentials;
    @Expose
    public String BucketName;

}
