/*
 * Gson-mapped token response, with its status code, token, error text and user id all marked
 * @Expose.
 */
package com.solbeLio.schoolTeacherLive.rongcloud.model;

import com.google.gson.annotations.Expose;

public class RongTokenEn {
	

		@Expose
		public int code;
		@Expose
		public String token;
		@Expose
		public String errorMessage;
		@Expose
		public String userId;
}
