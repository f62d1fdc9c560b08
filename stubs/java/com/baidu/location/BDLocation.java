// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (not served by any registry): one fix.
package com.baidu.location;

public class BDLocation {
    double latitude, longitude;
    String city, addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 30f;
    }

    public float getDirection() {
        return -1f;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
