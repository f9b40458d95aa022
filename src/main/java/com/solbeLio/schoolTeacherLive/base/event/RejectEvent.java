/*
 * Empty marker class that defines no fields, constructors or methods.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class RejectEvent {
}
