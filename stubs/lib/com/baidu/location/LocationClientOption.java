// Stand-in for Baidu's location SDK (com.baidu.location): request options. Only the scan span is
// acted on (LocationClient repeats at that interval when it is at least 1000 ms).
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType;
    boolean isNeedAddress;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
