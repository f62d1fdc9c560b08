// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (not served by any registry): start() reports once, on the main thread, the point of the system property "location.fix" ("lng,lat"; default the centre of 沈阳) with the address of the nearest stand-in place.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPoiData;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = () -> {
        BDLocation location = fix();
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) if (started) l.onReceiveLocation(location);
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation fix() {
        BDLocation loc = new BDLocation();
        String[] p = System.getProperty("location.fix", "123.4315,41.8057").split(",");
        loc.longitude = Double.parseDouble(p[0].trim());
        loc.latitude = Double.parseDouble(p[1].trim());
        StandInPoiData.Place near = StandInPoiData.nearest(loc.latitude, loc.longitude, 50_000);
        if (near != null && option.needAddress) {
            loc.city = near.city;
            loc.addrStr = near.province + near.city + near.address;
        }
        return loc;
    }
}
