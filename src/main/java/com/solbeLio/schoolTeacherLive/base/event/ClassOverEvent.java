/*
 * Field-less marker type; receivers react to its class alone.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class ClassOverEvent {
}
