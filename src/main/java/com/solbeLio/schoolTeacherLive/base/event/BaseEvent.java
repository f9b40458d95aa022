package com.solbeLio.schoolTeacherLive.base.event;

/**
 * <p>Title: 基础实体类<／P>
 */
public class BaseEvent {
}
