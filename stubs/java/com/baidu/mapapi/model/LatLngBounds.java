// Stand-in for the Baidu map SDK's com.baidu.mapapi.model.LatLngBounds (not served by any registry): the area the map shows.
package com.baidu.mapapi.model;

public final class LatLngBounds {
    private final LatLng center;

    public LatLngBounds(LatLng center) {
        this.center = center;
    }

    public LatLng getCenter() {
        return center;
    }
}
