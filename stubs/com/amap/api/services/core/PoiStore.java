// Part of the AMap search stand-in (server host; not an SDK class): the "server" behind PoiSearch
// and Inputtips. It searches the POI data file amap-poi.json on the class path (a JSON array of
// {id, name, type, typeCode, address, province, city, district, adcode, latitude, longitude}) by
// keyword (in name, address or type), city (name or adcode prefix; empty = whole country) and
// distance from a centre, and answers with AMap's success code 1000.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PoiStore {

    /** AMap's result code for a successful search. */
    public static final int CODE_SUCCESS = 1000;

    private static final String DATA = "/amap-poi.json";
    private static List<PoiItem> all;

    private PoiStore() {
    }

    /**
     * Places matching the keyword in the city, nearest first when a centre is given (and only those
     * within radius metres of it when radius > 0).
     */
    public static List<PoiItem> search(String keyword, String city, LatLonPoint center, int radius) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase();
        String inCity = city == null ? "" : city.trim();
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem poi : load()) {
            if (!key.isEmpty() && !(contains(poi.getTitle(), key) || contains(poi.getSnippet(), key)
                    || contains(poi.getTypeDes(), key))) {
                continue;
            }
            if (!inCity.isEmpty() && !(poi.getCityName().startsWith(inCity) || inCity.startsWith(poi.getCityName())
                    || poi.getAdCode().startsWith(inCity))) {
                continue;
            }
            PoiItem copy = copy(poi);
            if (center != null) {
                int distance = (int) Math.round(distance(center, poi.getLatLonPoint()));
                if (radius > 0 && distance > radius) {
                    continue;
                }
                copy.setDistance(distance);
            }
            found.add(copy);
        }
        if (center != null) {
            Collections.sort(found, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        return found;
    }

    /** Cities where the keyword has places, for an empty answer in the searched city. */
    public static List<SuggestionCity> suggestCities(String keyword) {
        List<SuggestionCity> cities = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (PoiItem poi : search(keyword, "", null, 0)) {
            int at = names.indexOf(poi.getCityName());
            if (at < 0) {
                names.add(poi.getCityName());
                cities.add(new SuggestionCity(poi.getCityName(), 1));
            } else {
                SuggestionCity old = cities.get(at);
                cities.set(at, new SuggestionCity(old.getCityName(), old.getSuggestionNum() + 1));
            }
        }
        return cities;
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase().contains(key);
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static PoiItem copy(PoiItem poi) {
        PoiItem copy = new PoiItem(poi.getPoiId(), new LatLonPoint(poi.getLatLonPoint().getLatitude(),
                poi.getLatLonPoint().getLongitude()), poi.getTitle(), poi.getSnippet());
        copy.setTypeDes(poi.getTypeDes());
        copy.setProvinceName(poi.getProvinceName());
        copy.setCityName(poi.getCityName());
        copy.setAdName(poi.getAdName());
        copy.setAdCode(poi.getAdCode());
        return copy;
    }

    private static synchronized List<PoiItem> load() {
        if (all != null) {
            return all;
        }
        InputStream in = PoiStore.class.getResourceAsStream(DATA);
        if (in == null) {
            throw new IllegalStateException("missing " + DATA);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            List<PoiItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiItem poi = new PoiItem(o.getString("id"),
                        new LatLonPoint(o.getDouble("latitude"), o.getDouble("longitude")),
                        o.getString("name"), o.getString("address"));
                poi.setTypeDes(o.optString("type"));
                poi.setProvinceName(o.optString("province"));
                poi.setCityName(o.optString("city"));
                poi.setAdName(o.optString("district"));
                poi.setAdCode(o.optString("adcode"));
                items.add(poi);
            }
            all = items;
            return all;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
    }
}
