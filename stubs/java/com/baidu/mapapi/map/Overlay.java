// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Overlay (not served by any registry): something on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
