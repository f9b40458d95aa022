/*
 * Marker event type that adds no fields or behavior to BaseEvent.
 */
package com.solbeLio.schoolTeacherLive.tv.model;

import com.solbeLio.schoolTeacherLive.base.event.BaseEvent;

public class BlueToothSearchEvent extends BaseEvent {
}
