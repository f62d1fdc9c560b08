// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker (not served by any registry): a pin at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;

    public void setPosition(LatLng position) {
        this.position = position;
    }
}
