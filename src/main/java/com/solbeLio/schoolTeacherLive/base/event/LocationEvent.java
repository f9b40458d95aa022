/*
 * Event carrying one latitude and longitude pair in public, mutable fields.
 */
package com.solbeLio.schoolTeacherLive.base.event;

/**
 * 定位结果（百度 bd09ll 坐标），定位失败时为 Double.MIN_VALUE。
 */
public class LocationEvent {
    public double latitude;
    public double longitude;

    public LocationEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
