/*
 * Empty marker class that defines no state of its own.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class LiveCompleteEvent {
}
