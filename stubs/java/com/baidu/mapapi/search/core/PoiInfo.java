// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.core.PoiInfo (not served by any registry): a place found.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name, address;
    public LatLng location;

    public String getAddress() {
        return address;
    }
}
