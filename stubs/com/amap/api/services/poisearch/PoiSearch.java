// Stand-in for the AMap search SDK's PoiSearch (server host; see core.PoiStore): searches the POI
// data by the query's keyword and city, within the bound (nearest first) when one is set, and
// answers one page on the main thread with code 1000. Page numbers 0 and 1 both give the first page.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.PoiStore;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters PoiStore on the calling thread and posts one page to onPoiSearched on the main thread,
 * always with code 1000, while AMap's PoiSearch queries its web service.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * The category is ignored here, whereas AMap's Query uses it to limit results to those POI
         * types.
         */
        public Query(String query, String category, String city) {
            this.queryString = query;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener callback = listener;
        List<PoiItem> found = bound == null
                ? PoiStore.search(query.getQueryString(), query.getCity(), null, 0)
                : PoiStore.search(query.getQueryString(), query.getCity(), bound.getCenter(), bound.getRange());
        int size = query.getPageSize();
        int from = Math.max(query.getPageNum(), 1) - 1;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from * size; i < found.size() && page.size() < size; i++) {
            page.add(found.get(i));
        }
        List<SuggestionCity> cities = found.isEmpty()
                ? PoiStore.suggestCities(query.getQueryString()) : new ArrayList<SuggestionCity>();
        final PoiResult result = new PoiResult(query, page, cities);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPoiSearched(result, PoiStore.CODE_SUCCESS);
                }
            }
        });
    }
}
