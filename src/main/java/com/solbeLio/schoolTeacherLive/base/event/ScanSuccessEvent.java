/*
 * Marker class with no state; its type is the whole message.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class ScanSuccessEvent {
}
