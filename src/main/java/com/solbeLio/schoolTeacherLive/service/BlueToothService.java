/*
 * Reports Bluetooth state and discovery results over EventBus. onStartCommand posts whether the
 * adapter is on. openBlueTooth asks the adapter to turn on and, when the switch is still pending,
 * leaves it to the state-change receiver to post the outcome. searchBlueTooth restarts discovery,
 * and the receiver posts each found device. The static sEnabling flag links openBlueTooth to the
 * receiver.
 */
package com.solbeLio.schoolTeacherLive.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.solbeLio.schoolTeacherLive.base.event.BlueToothEvent;
import com.solbeLio.schoolTeacherLive.base.event.EnterBlueTooth;
import com.solbeLio.schoolTeacherLive.base.event.ZxingCodeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙服务：启动时报告蓝牙是否打开（EnterBlueTooth）；搜索到的每个设备以 ZxingCodeEvent(名称, 地址)
 * 报出。The receiver for found devices lives as long as the service, so searchBlueTooth reports
 * devices only while it runs.
 */
public class BlueToothService extends Service {

    /**
     * Set while an enable request waits for its state broadcast; volatile so that a write made in
     * openBlueTooth is seen by the receiver.
     */
    private static volatile boolean sEnabling;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Intermediate states such as turning on are ignored; only the first ON or OFF
                // after an enable request is posted, and changes nobody requested post nothing.
                if (sEnabling && (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF)) {
                    sEnabling = false;
                    EventBus.getDefault().post(new BlueToothEvent(state == BluetoothAdapter.STATE_ON));
                }
            } else if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    EventBus.getDefault().post(new ZxingCodeEvent(device.getName(), device.getAddress()));
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        EventBus.getDefault().post(new EnterBlueTooth(adapter != null && adapter.isEnabled()));
        return START_NOT_STICKY;
    }

    /**
     * 打开蓝牙，并报告打开后的状态（BlueToothEvent）。
     */
    public static void openBlueTooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            sEnabling = true;
            // enable() only starts the switch, so success with the adapter still off means the
            // receiver will post the result. If enable() fails or the adapter is already on, the
            // flag is cleared and the current state is posted at once.
            if (adapter.enable() && !adapter.isEnabled()) {
                return;
            }
            sEnabling = false;
        }
        EventBus.getDefault().post(new BlueToothEvent(adapter != null && adapter.isEnabled()));
    }

    /**
     * 开始搜索附近的蓝牙设备。
     */
    public static void searchBlueTooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // A running discovery is cancelled first so that every call begins a fresh scan.
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
            adapter.startDiscovery();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
