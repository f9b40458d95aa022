/*
 * Wraps the Baidu LocationClient to get the device position in bd09ll coordinates, with GPS off
 * and address lookup on. initMap creates, configures and starts the client, and destory
 * unregisters the listener and stops it. The inner listener logs every fix it receives but posts a
 * LocationEvent on the default EventBus only for the first non-null fix. After that, repeat scans
 * are only logged.
 */
package com.solbeLio.schoolTeacherLive.tv.presenter;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.event.LocationEvent;

import org.greenrobot.eventbus.EventBus;

public class LocationPresenter extends BasePresenter {

    private LocationClient mLocClient;
    private Context context;
    private int radius = 500;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Cleared on the first non-null fix and never reset, so each presenter instance posts at most
     * one LocationEvent.
     */
    private boolean isFirstLoc = true;

    public LocationPresenter(Context context){
        this.context = context;
    }

    /**
     * 初始化地图
     */
    public void initMap(){
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(false);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true); //接收地址信息
        // 10 * 60 * 1000 = 600000 ms, so the client scans again every ten minutes.
        option.setScanSpan(10 * 60 * 1000);
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(myListener);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 销毁地图
     */
    public void destory(){
        // Does nothing if initMap was never called, because mLocClient is then still null.
        if (mLocClient != null){
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }

    public class MyLocationListenner implements BDLocationListener {

        // 只在第一次定位时发送定位事件
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Log.d("hwt", "hwt location:" + location.getLatitude() + "，" + location.getLongitude());
                // A null location is skipped, so isFirstLoc stays true and the next non-null fix
                // posts the event.
                if (isFirstLoc){
                    isFirstLoc = false;
                    EventBus.getDefault().post(new LocationEvent(location.getLatitude(), location.getLongitude()));
                }
            }

        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
