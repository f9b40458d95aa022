/*
 * Bundles a topic, an int type and a message string; the constructor takes them in the order
 * topic, type, message.
 */
package com.solbeLio.schoolTeacherLive.base.event;

public class MqttBaseEvent {
    public String topic;
    public String message;
    public int type;
    public MqttBaseEvent(String topic, int type, String message) {
        this.topic = topic;
        this.type = type;
        this.message = message;
    }
}
