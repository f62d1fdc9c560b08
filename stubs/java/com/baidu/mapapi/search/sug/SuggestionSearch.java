// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.sug.SuggestionSearch (not served by any registry): later, on the main thread, at most 10 stand-in places whose name or address holds the keyword, those in the option's city first (RESULT_NOT_FOUND when none).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.StandInPoiData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        String key = option.keyword.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) return false;
        String city = cityName(option.city);
        List<StandInPoiData.Place> found = StandInPoiData.all().stream()
                .filter(p -> p.name.toLowerCase(Locale.ROOT).contains(key) || p.address.toLowerCase(Locale.ROOT).contains(key))
                .sorted(Comparator.comparing(p -> city.isEmpty() || !city.equals(cityName(p.city))))
                .limit(10).collect(Collectors.toList());
        SuggestionResult result = new SuggestionResult();
        for (StandInPoiData.Place p : found) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = p.name;
            info.address = p.address;
            info.pt = new LatLng(p.lat, p.lng);
            result.suggestions.add(info);
        }
        if (found.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        StandInPoiData.post(() -> {
            if (listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /** "沈阳市" and "沈阳" name the same city. */
    private static String cityName(String city) {
        String c = city == null ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }
}
