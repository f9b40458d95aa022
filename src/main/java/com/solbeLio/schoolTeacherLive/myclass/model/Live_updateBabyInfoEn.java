/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.solbeLio.schoolTeacherLive.myclass.model;

public class Live_updateBabyInfoEn {
}
