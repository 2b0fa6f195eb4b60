// Part of the backend stand-in (see BackendServer): the endpoints of nearby merchants. Merchants,
// group deals and coupons come from seed.json (shared with GroupRoutes); seed-nearby.json adds more
// merchants, which of them offer wifi, and the products each merchant sells.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendState.ApiError;
import backend.BackendState.User;

final class NearbyRoutes {
    private NearbyRoutes() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        JsonObject nearby = read("/backend/seed-nearby.json");
        Map<String, JsonObject> merchants = new LinkedHashMap<>();
        for (JsonElement e : state.seed.getAsJsonArray("merchants")) put(merchants, e.getAsJsonObject());
        for (JsonElement e : nearby.getAsJsonArray("merchants")) put(merchants, e.getAsJsonObject());
        server.route("/Api/Merchant/PostMerchantListInfo", c -> merchantList(state, nearby, merchants, c));
        server.route("/Api/GroupPurchase/PostGroupPurchaseProjectData", c -> groupDeals(state, c.get("MerchantInfoGUID")));
        server.route("/Api/Merchant/PostMerchantInfoCommodityListInfo", c -> commodities(state, nearby, c.get("MerchantInfoGUID")));
        server.route("/Api/Merchant/PostCouponListInfo", c -> coupons(state, merchants, c));
    }

    private static void put(Map<String, JsonObject> merchants, JsonObject m) {
        merchants.put(BackendState.str(m, "MerchantInfoGUID"), m);
    }

    private static JsonObject read(String resource) {
        try (Reader in = new InputStreamReader(NearbyRoutes.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(resource + " not readable", e);
        }
    }

    /**
     * [MerchantInfoData] of one page (pageSize = page number, absent = 1; 10 rows). Type 4 = all,
     * else the MerchantType (1 leisure, 2 hotels, 3 food); SecendType 2 = popular (group-deal sales),
     * 1 = nearest, 5 = best rated, 3 = wifi only (nearest first). Origins = "lat,lng" in BD-09, the
     * merchants' own system; Distance is metres from it.
     */
    private static JsonArray merchantList(BackendState state, JsonObject nearby, Map<String, JsonObject> merchants, BackendServer.Call c) {
        int type = c.integer("Type");
        int sort = c.integer("SecendType");
        int page = c.get("pageSize").isEmpty() ? 1 : c.integer("pageSize");
        String[] origin = c.get("Origins").split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(origin[0]);
            lng = Double.parseDouble(origin[1]);
        } catch (RuntimeException e) {
            throw new ApiError("10015");
        }
        if (page < 1 || lat < -90 || lat > 90 || lng < -180 || lng > 180) throw new ApiError("10015");
        List<String> wifi = new ArrayList<>();
        for (JsonElement e : nearby.getAsJsonArray("wifi")) wifi.add(e.getAsString());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : merchants.values()) {
            if (type != 4 && BackendState.num(m, "MerchantType") != type) continue;
            if (sort == 3 && !wifi.contains(BackendState.str(m, "MerchantInfoGUID"))) continue;
            list.add(m);
        }
        Comparator<JsonObject> nearest = Comparator.comparingDouble(m -> distance(lat, lng, m));
        switch (sort) {
            case 1:
            case 3: list.sort(nearest); break;
            case 2: list.sort(Comparator.comparingInt((JsonObject m) -> sales(state, m)).reversed()); break;
            case 5: list.sort(Comparator.comparingDouble((JsonObject m) -> m.get("Score").getAsDouble()).reversed()); break;
            default: throw new ApiError("10015");
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * BackendServer.PAGE_ROWS; i < Math.min(list.size(), page * BackendServer.PAGE_ROWS); i++) {
            JsonObject m = list.get(i);
            String id = BackendState.str(m, "MerchantInfoGUID");
            JsonObject info = m.deepCopy();
            info.addProperty("Distance", String.valueOf(Math.round(distance(lat, lng, m))));
            JsonArray coupons = merchantCoupons(state, id);
            double cash = 0;
            for (JsonElement e : coupons) {
                if (BackendState.num(e.getAsJsonObject(), "CouponType") == 1) cash += e.getAsJsonObject().get("Coupon").getAsDouble();
            }
            JsonObject row = new JsonObject();
            row.add("merchatinfo", info);
            row.addProperty("couponcount", coupons.size());
            row.addProperty("couponatotalmount", cash);
            row.addProperty("projectcount", groupDeals(state, id).size());
            row.addProperty("commoditycount", commodities(state, nearby, id).size());
            rows.add(row);
        }
        return rows;
    }

    /** Metres between a point and a merchant (both BD-09), on a sphere. */
    static double distance(double lat, double lng, JsonObject m) {
        double lat1 = Math.toRadians(lat), lat2 = Math.toRadians(m.get("Latitude").getAsDouble());
        double dLat = lat2 - lat1, dLng = Math.toRadians(m.get("Longitude").getAsDouble() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int sales(BackendState state, JsonObject m) {
        int sum = 0;
        for (JsonElement e : groupDeals(state, BackendState.str(m, "MerchantInfoGUID"))) sum += BackendState.num(e.getAsJsonObject(), "SalesVolumes");
        return sum;
    }

    /** [GroupPurchaseInfo]: the merchant's seeded group deals, less the stand-in's own lower-case keys. */
    private static JsonArray groupDeals(BackendState state, String merchantId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : state.seed.getAsJsonArray("groupDeals")) {
            JsonObject deal = e.getAsJsonObject();
            if (merchantId.equals(BackendState.str(deal, "MerchantInfoGUID"))) rows.add(state.card(deal));
        }
        return rows;
    }

    /** [CommonInfo]: the sellable products the merchant offers. */
    private static JsonArray commodities(BackendState state, JsonObject nearby, String merchantId) {
        JsonArray rows = new JsonArray();
        JsonArray ids = nearby.getAsJsonObject("commodities").getAsJsonArray(merchantId);
        if (ids == null) return rows;
        for (JsonElement id : ids) {
            JsonObject p = state.products.get(id.getAsString());
            if (p != null && BackendState.num(p, "CommodityStaus") == 1) rows.add(state.card(p));
        }
        return rows;
    }

    private static JsonArray merchantCoupons(BackendState state, String merchantId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : state.seed.getAsJsonArray("coupons")) {
            if (merchantId.equals(BackendState.str(e.getAsJsonObject(), "MerchantInfoGUID"))) rows.add(e.getAsJsonObject().deepCopy());
        }
        return rows;
    }

    /**
     * [CouponInfo] of the merchant, with its name, address and position; GetStaus 1 (and the
     * CouponCode) where the user (UserGUID, all zeros when not signed in) has claimed the coupon.
     */
    private static JsonArray coupons(BackendState state, Map<String, JsonObject> merchants, BackendServer.Call c) {
        JsonObject m = merchants.get(c.get("MerchantInfoGUID"));
        if (m == null) throw new ApiError("10015");
        User u = state.user(c.get("UserGUID"));
        JsonArray rows = merchantCoupons(state, c.get("MerchantInfoGUID"));
        for (JsonElement e : rows) {
            JsonObject coupon = e.getAsJsonObject();
            JsonObject claimed = null;
            if (u != null) {
                synchronized (state) {
                    for (JsonObject own : u.coupons) {
                        if (BackendState.str(own, "MerchantCouponGUID").equals(BackendState.str(coupon, "MerchantCouponGUID"))) claimed = own;
                    }
                }
            }
            coupon.addProperty("GetStaus", claimed == null ? 0 : 1);
            coupon.addProperty("CouponCode", claimed == null ? "" : BackendState.str(claimed, "CouponCode"));
            for (String key : new String[]{"MerchantShortName", "MerchantAddress", "Longitude", "Latitude"}) coupon.add(key, m.get(key));
        }
        return rows;
    }
}
