// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (not served by any registry): the centre and zoom of a TextureMapView, moved by animateMapStatus or a drag, told to the OnMapStatusChangeListener.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LatLng center = new LatLng(39.915119, 116.403963);
    private float zoom = 12f;
    private OnMapStatusChangeListener statusListener;
    OnMapTouchListener touchListener;

    public MapStatus getMapStatus() {
        return new MapStatus(center, zoom);
    }

    /** Moves to the update's centre/zoom after the current message (an animation's end). */
    public void animateMapStatus(MapStatusUpdate update) {
        handler.post(() -> {
            started(3);
            if (update.target != null) center = update.target;
            if (update.zoom != null) zoom = update.zoom;
            changed();
            finished();
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        return options.createOverlay();
    }

    /**
     * The body is empty in this stub, so no my-location marker is shown or kept, unlike the real
     * BaiduMap, which shows the location data once this is enabled.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    void started(int reason) {
        if (statusListener == null) return;
        statusListener.onMapStatusChangeStart(getMapStatus());
        statusListener.onMapStatusChangeStart(getMapStatus(), reason);
    }

    void changed() {
        if (statusListener != null) statusListener.onMapStatusChange(getMapStatus());
    }

    void finished() {
        if (statusListener != null) statusListener.onMapStatusChangeFinish(getMapStatus());
    }

    /** A drag by dx, dy pixels (web-mercator scale). */
    void drag(float dx, float dy) {
        double deg = 360 / (256 * Math.pow(2, zoom));
        double lat = center.latitude + dy * deg * Math.cos(Math.toRadians(center.latitude));
        center = new LatLng(Math.max(-85, Math.min(85, lat)), center.longitude - dx * deg);
        changed();
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        statusListener = null;
        touchListener = null;
    }
}
