/*
 * Broadcast receiver that turns connectivity-change intents into NetWorkChangeEvent posts on the
 * default EventBus. A connected state yields a connected event typed 1 when NetUtil reports wifi
 * available, or 2 otherwise. Any other state yields a disconnected event typed 0.
 */
package com.solbeLio.schoolTeacherLive.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solbeLio.schoolTeacherLive.base.event.NetWorkChangeEvent;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;

public class NetBroadCastReceive extends BroadcastReceiver {
    public NetBroadCastReceive() {

    }

    /**
     * Intents with any action other than CONNECTIVITY_ACTION are ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        //如果相等的话就说明网络状态发生了变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // event type: 1 = wifi, 2 = other network, 0 = none
            if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                // The wifi-or-other type comes from NetUtil's check on the context, not from the
                // type of the received networkInfo.
                if (NetUtil.isWifiAvailable(context))
                    EventBus.getDefault().post(new NetWorkChangeEvent(true, 1));
                else
                    EventBus.getDefault().post(new NetWorkChangeEvent(true, 2));
            } else {
                // Any state other than CONNECTED, such as CONNECTING or DISCONNECTED, is reported
                // as having no network.
                EventBus.getDefault().post(new NetWorkChangeEvent(false, 0));
            }
        }
    }
}
