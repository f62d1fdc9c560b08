// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor (not served by any registry): a marker's picture.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
