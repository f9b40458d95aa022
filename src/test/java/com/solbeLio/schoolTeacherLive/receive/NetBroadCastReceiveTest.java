/*
 * Checks that connectivity broadcasts reach the app's network receiver and come out as
 * NetWorkChangeEvent posts on the default EventBus. The test feeds three changes in order: Wi-Fi
 * up, mobile up, then mobile down. Each change is set as the active network before its broadcast,
 * and a States subscriber records every event as isConnect/state for one comparison at the end.
 */
package com.solbeLio.schoolTeacherLive.receive;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.solbeLio.schoolTeacherLive.base.event.NetWorkChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's receiver posts the network state when connectivity changes. */
@RunWith(RobolectricTestRunner.class)
public class NetBroadCastReceiveTest {

    public static class States {
        /**
         * Events in arrival order, each written as isConnect/state, for example "true/1".
         */
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(NetWorkChangeEvent e) {
            got.add(e.isConnect + "/" + e.state);
        }
    }

    @Test
    public void connectivityChangePostsTheState() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        States states = new States();
        // The default bus is process-wide, so the subscriber is unregistered again before the
        // assertion.
        EventBus.getDefault().register(states);
        NetworkInfo[] changes = {
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED),
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED),
        };
        for (NetworkInfo info : changes) {
            // A disconnected change leaves no active network, as on a phone that has lost its
            // connection.
            shadowOf(cm).setActiveNetworkInfo(info.isConnected() ? info : null);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
            // Runs the queued receiver on the main looper before the next change is set, which
            // keeps the events in order.
            shadowOf(Looper.getMainLooper()).idle();
        }
        EventBus.getDefault().unregister(states);
        // Wi-Fi up posts state 1, mobile up posts state 2, and mobile down posts false with state
        // 0.
        assertEquals("[true/1, true/2, false/0]", states.got.toString());
    }
}
