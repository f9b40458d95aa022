/*
 * Marker class with no fields; only its type carries meaning.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class ClassListChangeEvent {
}
