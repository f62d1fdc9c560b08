// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption (not served by any registry).
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    boolean needAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setNeedNewVersionRgc(boolean need) {
    }

    public void setCoorType(String coorType) {
    }
}
