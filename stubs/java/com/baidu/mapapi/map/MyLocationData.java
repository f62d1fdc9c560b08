// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MyLocationData (not served by any registry): the device location a map would draw.
package com.baidu.mapapi.map;

public final class MyLocationData {
    public static final class Builder {
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
