package com.hq.liangduoduo.ui.map_page.model;

/**
 * The place chosen on the map (posted by MapActivity through EventBus): its name and centre.
 */
public class MapDetailBean {
    private final String name, latitude, longitude;

    public MapDetailBean(String name, String latitude, String longitude) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
