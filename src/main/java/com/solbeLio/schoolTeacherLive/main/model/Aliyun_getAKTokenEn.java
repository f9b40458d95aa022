/*
 * Serializable record of four public strings: key id, key secret, security token and expiration.
 */
package com.solbeLio.schoolTeacherLive.main.model;

import java.io.Serializable;

public class Aliyun_getAKTokenEn implements Serializable{
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String Expiration;
}
