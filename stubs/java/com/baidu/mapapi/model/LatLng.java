// Stand-in for the Baidu map SDK's com.baidu.mapapi.model.LatLng (not served by any registry): a point.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
