/*
 * Subclass of BaseEvent carrying name and address strings exactly as they were given to the
 * constructor.
 */
package com.solbeLio.schoolTeacherLive.base.event;

/**
 * <p>Title: 扫码事件<／P>
 */
public class ZxingCodeEvent extends BaseEvent {
    public String name;
    public String address;

    public ZxingCodeEvent(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
