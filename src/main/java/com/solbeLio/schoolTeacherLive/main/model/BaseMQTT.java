package com.solbeLio.schoolTeacherLive.main.model;

/**
 * MQTT 消息模型的父类（DownState 继承它，不用它的任何成员）
 */
public class BaseMQTT {
}
