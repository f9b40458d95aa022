// Stand-in for Baidu's location SDK (com.baidu.location): one location result. Without a fix both
// coordinates are Double.MIN_VALUE, Baidu's failure value.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
