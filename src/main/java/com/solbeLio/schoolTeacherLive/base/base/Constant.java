/*
 * Holds a request base URL and the shared separator string.
 */
package com.solbeLio.schoolTeacherLive.base.base;

/**
 * 说明：自定义的常量都放这里
 */
public class Constant {

    public static String REQUEST_URL = "http://api.example/";

    //分隔字符
    public static String SPLIT_SIGN = "@!@";

}
