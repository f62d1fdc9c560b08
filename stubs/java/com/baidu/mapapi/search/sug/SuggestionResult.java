// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.sug.SuggestionResult (not served by any registry): the places whose name or address holds the keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    final List<SuggestionInfo> suggestions = new ArrayList<>();

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        public String key, address;
        public LatLng pt;

        public String getKey() {
            return key;
        }

        public String getAddress() {
            return address;
        }
    }
}
