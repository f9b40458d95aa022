/*
 * Plain holder of five public string fields describing a message; it has no behavior.
 */
package com.solbeLio.schoolTeacherLive.rongcloud.model;

public class RongMsgEn {

	public String Title;
	public String Action;
	public String ActionType;
	public String Icon;
	public String UserName;
}
