// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCoder (not served by any registry): reverse geocoding from the stand-in places; later, on the main thread, the places within the radius, nearest first (RESULT_NOT_FOUND with none within 50 km).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.StandInPoiData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng at = option.location;
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (StandInPoiData.nearest(at.latitude, at.longitude, 50_000) == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        for (StandInPoiData.Place p : StandInPoiData.near(at.latitude, at.longitude, option.radius)) {
            if (result.poiList.size() >= option.pageSize) break;
            PoiInfo info = new PoiInfo();
            info.name = p.name;
            info.address = p.address;
            info.location = new LatLng(p.lat, p.lng);
            result.poiList.add(info);
        }
        StandInPoiData.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
