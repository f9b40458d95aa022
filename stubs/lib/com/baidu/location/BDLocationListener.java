// Stand-in for Baidu's location SDK (com.baidu.location): the location callback.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String s, int i);
}
