// Stand-in for Baidu's location SDK (com.baidu.location): start() reads Android's last known fix
// (GPS, then network provider) and gives it to the listeners on the main looper, again every scan
// span (>= 1000 ms) until stop(). No fix (or no permission) gives Double.MIN_VALUE coordinates.
// Coordinates are passed as Android reports them (no conversion to the requested coordinate type).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mOption.scanSpan >= 1000) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.post(mLocate);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mLocate);
    }

    /**
     * Only cached fixes are read and a new one is never requested, so a phone with no recent fix
     * keeps getting Double.MIN_VALUE on every scan, while Baidu's client actively locates by GPS
     * or network.
     */
    private BDLocation readLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
            for (String provider : providers) {
                try {
                    Location fix = manager.getLastKnownLocation(provider);
                    if (fix != null) {
                        return new BDLocation(fix.getLatitude(), fix.getLongitude());
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE);
    }
}
