/*
 * Holds one key string, marked @Expose so Gson maps it.
 */
package com.solbeLio.schoolTeacherLive.rongcloud.model;

import com.google.gson.annotations.Expose;

public class RongKeyEn {
	@Expose
	public String AppRongKey;
}
