// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.sug.SuggestionSearchOption (not served by any registry).
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String city = "", keyword = "";

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
