/*
 * Fieldless marker type that carries no data beyond its class.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class InfoChangeEvent {
}
