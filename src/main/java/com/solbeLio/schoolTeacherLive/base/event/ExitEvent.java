/*
 * Marker class without fields; its type alone is the message.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class ExitEvent {
}
