/*
 * Empty marker class with no fields or behavior of its own.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class DataCleanEvent {
}
