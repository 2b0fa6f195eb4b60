// Stand-in for the AMap search SDK's SuggestionCity (server host; see core.PoiStore): a city where
// the keyword has results when the searched city has none.
package com.amap.api.services.core;

public class SuggestionCity {

    private final String cityName;
    private final int suggestionNum;

    public SuggestionCity(String cityName, int suggestionNum) {
        this.cityName = cityName;
        this.suggestionNum = suggestionNum;
    }

    public String getCityName() {
        return cityName;
    }

    public int getSuggestionNum() {
        return suggestionNum;
    }
}
