// Part of the stand-in for the Baidu map/location/search SDK (not served by any registry): the places of /baidu_poi.json (stubs/resources) the stand-ins answer from, and distances.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class StandInPoiData {
    public static final class Place {
        public String name, address, province, city;
        public double lng, lat;
    }

    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) places = new Gson().fromJson(new InputStreamReader(
                StandInPoiData.class.getResourceAsStream("/baidu_poi.json"), StandardCharsets.UTF_8),
                new TypeToken<List<Place>>() { }.getType());
        return places;
    }

    /** Haversine distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Places within radius metres, nearest first. */
    public static List<Place> near(double lat, double lng, double radius) {
        List<Place> result = new ArrayList<>();
        for (Place p : all()) if (distance(lat, lng, p.lat, p.lng) <= radius) result.add(p);
        result.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.lat, p.lng)));
        return result;
    }

    public static Place nearest(double lat, double lng, double radius) {
        List<Place> list = near(lat, lng, radius);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Runs r later on the main thread, as the SDK's callbacks arrive. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
