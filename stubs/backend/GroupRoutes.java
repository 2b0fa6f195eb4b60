// Part of the backend stand-in (see BackendServer): the endpoints of group deals, coupons and group orders.
// Deals, merchants and coupons come from seed.json; the deals' ratings from seed-group.json. Group
// orders are kept on the user (User.groupOrders, as MyGroupInfo records), claimed coupons too
// (User.coupons, as CouponInfo records).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import backend.BackendState.ApiError;
import backend.BackendState.User;

final class GroupRoutes {
    private GroupRoutes() {
    }

    /**
     * Ratings of the group deals: GroupEvaluateInfo records, with their photos as an "imageList" of
     * {ImgeGUID, ImgeURL} or as the seed's "images" count (URLs derived from the rating GUID).
     */
    static final List<JsonObject> ratings = new ArrayList<>();
    private static final Random random = new Random();

    static void register(BackendServer server) {
        BackendState state = server.state;
        synchronized (ratings) {
            ratings.clear();
            try (Reader in = new InputStreamReader(GroupRoutes.class.getResourceAsStream("/backend/seed-group.json"), StandardCharsets.UTF_8)) {
                for (JsonElement e : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("ratings")) ratings.add(e.getAsJsonObject());
            } catch (Exception e) {
                throw new IllegalStateException("backend/seed-group.json not readable", e);
            }
        }
        server.route("/Api/GroupPurchase/GetGroupPurchaseProjectDetalisInfo", c -> page(state, deal(state, c.get("GroupPurchaseProjectGUID"))));
        server.route("/Api/GroupPurchase/PostOrderEvaluateInfoList", GroupRoutes::ratingPage);
        server.route("/Api/GroupPurchase/GetGroupPurchaseProjectDetalisImageInfo", c -> images(deal(state, c.get("GroupPurchaseProjectGUID")), "d"));
        server.route("/Api/GroupPurchase/PostSubmitOrder", c -> submitOrder(state, c));
        server.route("/Api/Merchant/PostGetCoupon", c -> claimCoupon(state, c));
        server.route("/Api/Merchant/PostMyCouponList", c -> myCoupons(state, c));
        seedOrders(state);
        server.route("/Api/GroupPurchase/PostMyGroupPurchaseOrderList", c -> myOrders(state, c));
        server.route("/Api/GroupPurchase/PostMyGroupPurchaseOrderInfo", c -> myOrder(state, c.get("GroupPurchaseOrderGUID")).deepCopy());
        server.route("/Api/GroupPurchase/PostUpdateOrderStaus", c -> updateOrderStatus(state, c));
        server.route("/Api/GroupPurchase/PostReFundApply", c -> refund(state, c));
        server.route("/Api/GroupPurchase/PostOrderEvaluatePublic", c -> rate(server, c));
        server.route("/Api/GroupPurchase/PostGetaliPayOrderString", c -> payOrderString(state, c));
        server.route("/Api/GroupPurchase/PostPayCompletedHandle", c -> payCompleted(state, c));
    }

    static JsonObject deal(BackendState state, String id) {
        for (JsonElement e : state.seed.getAsJsonArray("groupDeals")) {
            if (BackendState.str(e.getAsJsonObject(), "GroupPurchaseProjectGUID").equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError("10015");
    }

    static JsonObject merchant(BackendState state, String id) {
        for (JsonElement e : state.seed.getAsJsonArray("merchants")) {
            if (BackendState.str(e.getAsJsonObject(), "MerchantInfoGUID").equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError("10015");
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    /** [BannerInfo] derived from the deal's main picture: g01.png -> g01_b1.png (banners), g01_d1.png (details) ... */
    private static JsonArray images(JsonObject deal, String kind) {
        JsonArray list = new JsonArray();
        String main = BackendState.str(deal, "MainPic");
        for (int i = 1; i <= BackendState.num(deal, "images"); i++) list.add(image(main.replace(".png", "_" + kind + i + ".png")));
        return list;
    }

    private static JsonObject image(String url) {
        JsonObject img = new JsonObject();
        img.addProperty("ImgeGUID", UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
        img.addProperty("ImgeURL", url);
        return img;
    }

    /** [GroupDetailsInfo] of the deal's items. */
    private static JsonArray details(JsonObject deal) {
        JsonArray rows = new JsonArray();
        String id = BackendState.str(deal, "GroupPurchaseProjectGUID");
        int n = 0;
        for (JsonElement e : deal.getAsJsonArray("items")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("GroupPurchaseProjectDetalisGUID", UUID.nameUUIDFromBytes((id + "#" + n++).getBytes(StandardCharsets.UTF_8)).toString());
            row.addProperty("GroupPurchaseProjectGUID", id);
            row.addProperty("Remarks", "");
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> ratingsOf(String dealId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (ratings) {
            for (JsonObject r : ratings) if (BackendState.str(r, "GroupPurchaseProjectGUID").equals(dealId)) list.add(r);
        }
        list.sort(Comparator.comparing((JsonObject r) -> BackendState.str(r, "EvaluateTime")).reversed());
        return list;
    }

    /** GroupPageInfo: banners, the deal, its items and how many ratings it has. */
    private static JsonObject page(BackendState state, JsonObject deal) {
        JsonObject o = new JsonObject();
        o.add("bannersList", images(deal, "b"));
        o.add("groupproject", state.card(deal));
        JsonArray details = details(deal);
        // Summary rows (no details GUID) after the items: the worth of the items and the deal price.
        String[][] sums = {{"最高价值", "Price"}, {"团购价", "PresentPrice"}};
        for (String[] sum : sums) {
            JsonObject row = new JsonObject();
            row.addProperty("ItemName", sum[0]);
            row.add("ItemPrice", deal.get(sum[1]));
            details.add(row);
        }
        o.add("groupDetalisList", details);
        o.addProperty("projectEvaluateCount", ratingsOf(BackendState.str(deal, "GroupPurchaseProjectGUID")).size());
        return o;
    }

    /**
     * [GroupRatingInfo] of one page (pageSize = page number from 1, pagerows rows), newest first.
     * OperateType 2 = the preview (best scored first), 1 = all.
     */
    private static JsonArray ratingPage(BackendServer.Call c) {
        int type = c.integer("OperateType");
        int page = c.integer("pageSize");
        int rows = c.integer("pagerows");
        if (page < 1 || rows < 1 || (type != 1 && type != 2)) throw new ApiError("10015");
        List<JsonObject> list = ratingsOf(c.get("GroupPurchaseProjectGUID"));
        if (type == 2) list.sort(Comparator.comparingInt((JsonObject r) -> BackendState.num(r, "ProjectScore")).reversed());
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(list.size(), page * rows); i++) {
            JsonObject r = list.get(i);
            JsonObject evaluate = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> e : r.entrySet()) {
                if (Character.isUpperCase(e.getKey().charAt(0))) evaluate.add(e.getKey(), e.getValue().deepCopy());
            }
            JsonArray photos = r.has("imageList") ? r.getAsJsonArray("imageList").deepCopy() : new JsonArray();
            String id = BackendState.str(r, "GroupPurchaseOrderEvaluateInfoGUID");
            for (int k = 1; k <= BackendState.num(r, "images"); k++) photos.add(image("http://api.portal.example/Images/Evaluate/" + id + "_" + k + ".png"));
            JsonObject row = new JsonObject();
            row.add("evaluate", evaluate);
            row.add("imageList", photos);
            result.add(row);
        }
        return result;
    }

    /**
     * GroupOrderInfo of a new unpaid order; projectStr = "guid#quantity#price#presentPrice#remarks".
     * The amounts must be those of the deal times the quantity.
     */
    private static JsonObject submitOrder(BackendState state, BackendServer.Call c) {
        User u = state.checkToken(c.get("Token"), c.get("UserGUID"));
        String[] parts = c.get("projectStr").split("#", -1);
        if (parts.length < 2) throw new ApiError("10015");
        JsonObject deal = deal(state, parts[0]);
        int quantity;
        double real, discount;
        try {
            quantity = Integer.parseInt(parts[1]);
            real = Double.parseDouble(c.get("RealAmount"));
            discount = Double.parseDouble(c.get("DiscountAmount"));
        } catch (NumberFormatException e) {
            throw new ApiError("10015");
        }
        double price = deal.get("Price").getAsDouble(), present = deal.get("PresentPrice").getAsDouble();
        if (BackendState.num(deal, "Staus") != 1 || quantity < 1) throw new ApiError("10015");
        if (Math.abs(real - quantity * present) > 0.005 || Math.abs(discount - quantity * (price - present)) > 0.005) {
            throw new ApiError("-1", "订单金额不符");
        }
        JsonObject mine = newOrder(state, u, deal, quantity, c.get("ReceiverName"), c.get("ReceiveMobileNum"), parts.length > 4 ? parts[4] : "");
        JsonObject order = mine.getAsJsonObject("order");
        synchronized (state) {
            u.groupOrders.add(mine);
        }
        return order.deepCopy();
    }

    /** A new unpaid group order (MyGroupInfo) of quantity times the deal. */
    private static JsonObject newOrder(BackendState state, User u, JsonObject deal, int quantity, String contact, String mobile, String remarks) {
        double price = deal.get("Price").getAsDouble(), present = deal.get("PresentPrice").getAsDouble();
        JsonObject order = new JsonObject();
        String orderId = UUID.randomUUID().toString();
        order.addProperty("GroupPurchaseOrderGUID", orderId);
        order.addProperty("OrderCode", String.format("%012d", (long) (random.nextDouble() * 1e12)));
        order.addProperty("UserGUID", u.guid);
        order.addProperty("userName", u.name);
        order.addProperty("Staus", 0);
        order.addProperty("OrderDatetime", now());
        order.addProperty("PayDatetime", "");
        order.addProperty("RealAmount", quantity * present);
        order.addProperty("DiscountAmount", quantity * (price - present));
        order.addProperty("PayType", 0);
        order.addProperty("PayAccount", "");
        order.addProperty("OrderSoures", 1);
        order.addProperty("ContactsName", contact);
        order.addProperty("ContactsMobileNum", mobile);
        order.addProperty("Remarks", remarks);
        JsonObject orderProject = new JsonObject();
        orderProject.addProperty("GroupPurchaseOrderProjectGUID", UUID.randomUUID().toString());
        orderProject.addProperty("GroupPurchaseOrderGUID", orderId);
        orderProject.addProperty("GroupPurchaseProjectGUID", BackendState.str(deal, "GroupPurchaseProjectGUID"));
        orderProject.addProperty("ProjectCount", quantity);
        orderProject.addProperty("OldPrice", price);
        orderProject.addProperty("NewPrice", present);
        orderProject.addProperty("MainPic", BackendState.str(deal, "MainPic"));
        orderProject.addProperty("Remarks", "");
        JsonObject mine = new JsonObject();
        mine.add("order", order);
        mine.add("project", state.card(deal));
        mine.add("orderproject", orderProject);
        mine.add("detalis", details(deal));
        mine.add("merchant", merchant(state, BackendState.str(deal, "MerchantInfoGUID")).deepCopy());
        mine.add("refundinfo", JsonNull.INSTANCE);
        return mine;
    }

    /** The seed-orders.json user's group orders (CheckoutRoutes adds the user). */
    private static void seedOrders(BackendState state) {
        try (Reader in = new InputStreamReader(GroupRoutes.class.getResourceAsStream("/backend/seed-orders.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(in).getAsJsonObject();
            synchronized (state) {
                User u = state.userByName(BackendState.str(seed.getAsJsonObject("user"), "UserName"));
                if (u == null || !u.groupOrders.isEmpty()) return;
                for (JsonElement e : seed.getAsJsonArray("groupOrders")) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject mine = newOrder(state, u, deal(state, BackendState.str(s, "deal")), BackendState.num(s, "count"), u.realName, u.mobile, "");
                    JsonObject order = mine.getAsJsonObject("order");
                    order.addProperty("Staus", BackendState.num(s, "Staus"));
                    order.addProperty("OrderCode", BackendState.str(s, "OrderCode"));
                    order.addProperty("OrderDatetime", BackendState.str(s, "OrderDatetime"));
                    if (BackendState.num(s, "Staus") != 0 && BackendState.num(s, "Staus") != 6) order.addProperty("PayDatetime", BackendState.str(s, "OrderDatetime"));
                    u.groupOrders.add(mine);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend/seed-orders.json not readable", e);
        }
    }

    /** The MyGroupInfo of the order with this GUID, whoever bought it. */
    private static JsonObject myOrder(BackendState state, String id) {
        synchronized (state) {
            for (User u : state.users.values()) {
                for (JsonObject mine : u.groupOrders) {
                    if (BackendState.str(mine.getAsJsonObject("order"), "GroupPurchaseOrderGUID").equals(id)) return mine;
                }
            }
        }
        throw new ApiError("10015");
    }

    /**
     * [MyGroupInfo] of one page (pageSize = page from 1, pagerows rows), newest first, for the tab:
     * OperateType 4 all but deleted, 1 unpaid (Staus 0), 2 usable (1), 3 refund (4 refunding, 5 refunded).
     */
    private static JsonArray myOrders(BackendState state, BackendServer.Call c) {
        User u = state.need(c.get("CustomerGUID"), "10015");
        int type = c.integer("OperateType"), page = c.integer("pageSize"), rows = c.integer("pagerows");
        if (type < 1 || type > 4 || page < 1 || rows < 1) throw new ApiError("10015");
        JsonArray result = new JsonArray();
        synchronized (state) {
            List<JsonObject> list = new ArrayList<>();
            for (int i = u.groupOrders.size() - 1; i >= 0; i--) {
                int s = BackendState.num(u.groupOrders.get(i).getAsJsonObject("order"), "Staus");
                if (type == 4 ? s != 7 : type == 3 ? s == 4 || s == 5 : s == type - 1) list.add(u.groupOrders.get(i));
            }
            for (int i = (page - 1) * rows; i < Math.min(list.size(), page * rows); i++) result.add(list.get(i).deepCopy());
        }
        return result;
    }

    /** Staus 6 cancels an unpaid order, 7 deletes a cancelled, refunded or used one. */
    private static String updateOrderStatus(BackendState state, BackendServer.Call c) {
        synchronized (state) {
            JsonObject order = myOrder(state, c.get("GroupPurchaseOrderGUID")).getAsJsonObject("order");
            int to = c.integer("Staus"), from = BackendState.num(order, "Staus");
            if (to == 6 ? from != 0 : to != 7 || from == 0 || from == 1 || from == 4 || from == 7) throw new ApiError("-1", "订单状态不符");
            order.addProperty("Staus", to);
            return "";
        }
    }

    /** A usable order of a deal that allows refunds goes to refunding (Staus 4) with its RefundInfo. */
    private static String refund(BackendState state, BackendServer.Call c) {
        synchronized (state) {
            JsonObject mine = myOrder(state, c.get("GroupPurchaseOrderGUID"));
            JsonObject order = mine.getAsJsonObject("order");
            if (BackendState.num(order, "Staus") != 1 || BackendState.num(mine.getAsJsonObject("project"), "IsReturn") == 0) throw new ApiError("-1", "该订单不可退款");
            JsonObject info = new JsonObject();
            info.addProperty("ReFundInfoGUID", UUID.randomUUID().toString());
            info.addProperty("GroupPurchaseOrderGUID", BackendState.str(order, "GroupPurchaseOrderGUID"));
            info.add("Amount", order.get("RealAmount"));
            info.addProperty("CreateTime", now());
            info.addProperty("CompletedTime", "");
            info.addProperty("Staus", 0);
            info.addProperty("Remarks", "");
            mine.add("refundinfo", info);
            order.addProperty("Staus", 4);
            return "";
        }
    }

    /**
     * Rates a used order (Staus 2, then 3 done): scores 1..5 and a text are needed; the photos
     * (file_list parts, up to 9 as the app lets pick) are kept under URLs of their own. The rating joins the deal's ratings.
     */
    private static String rate(BackendServer server, BackendServer.Call c) {
        BackendState state = server.state;
        double projectScore, merchantScore;
        try {
            projectScore = Double.parseDouble(c.get("ProjectScore"));
            merchantScore = Double.parseDouble(c.get("MerchantScore"));
        } catch (NumberFormatException e) {
            throw new ApiError("10015");
        }
        if (projectScore < 1 || projectScore > 5 || merchantScore < 1 || merchantScore > 5 || c.get("EvaluateMessage").isEmpty() || c.files.size() > 9) {
            throw new ApiError("10015");
        }
        synchronized (state) {
            JsonObject mine = myOrder(state, c.get("GroupPurchaseOrderGUID"));
            JsonObject order = mine.getAsJsonObject("order");
            User u = state.need(c.get("UserGUID"), "10015");
            if (!u.groupOrders.contains(mine) || BackendState.num(order, "Staus") != 2) throw new ApiError("-1", "订单不可评价");
            String id = UUID.randomUUID().toString();
            JsonObject r = new JsonObject();
            r.addProperty("GroupPurchaseOrderEvaluateInfoGUID", id);
            r.addProperty("GroupPurchaseProjectGUID", BackendState.str(mine.getAsJsonObject("orderproject"), "GroupPurchaseProjectGUID"));
            r.addProperty("MerchantInfoGUID", BackendState.str(mine.getAsJsonObject("merchant"), "MerchantInfoGUID"));
            r.addProperty("UserName", u.name);
            r.addProperty("IsAnonymous", "1".equals(c.get("IsAnonymous")) ? 1 : 0);
            r.addProperty("PhotoPath", c.get("PhotoPath"));
            r.addProperty("ProjectScore", (int) Math.round(projectScore));
            r.addProperty("MerchantScore", (int) Math.round(merchantScore));
            r.addProperty("EvaluateMessage", c.get("EvaluateMessage"));
            r.addProperty("EvaluateTime", now());
            r.addProperty("EvaluateAnswerMessage", "");
            JsonArray photos = new JsonArray();
            for (int k = 1; k <= c.files.size(); k++) {
                server.files.put("/Images/Evaluate/" + id + "_" + k + ".png", c.files.get(k - 1).bytes);
                photos.add(image("http://api.portal.example/Images/Evaluate/" + id + "_" + k + ".png"));
            }
            r.add("imageList", photos);
            synchronized (ratings) {
                ratings.add(r);
            }
            order.addProperty("Staus", 3);
            return "";
        }
    }

    /**
     * The group-order part of the cashier's balance payment (PostCustomerBalancePayHandle with
     * GroupPurchaseOrderGUID; OrderGUID empty). CheckoutRoutes owns that path: it checks the trade
     * password (SafePw) and counts its errors as for shop orders, then hands group orders here.
     * Takes the order's RealAmount from the user's balance and marks the order paid (Staus 1, usable).
     */
    static Object payGroupOrderByBalance(BackendServer s, BackendServer.Call c) {
        BackendState state = s.state;
        User u = state.need(c.get("UserGUID"), "10015");
        synchronized (state) {
            for (JsonObject mine : u.groupOrders) {
                JsonObject order = mine.getAsJsonObject("order");
                if (!BackendState.str(order, "GroupPurchaseOrderGUID").equals(c.get("GroupPurchaseOrderGUID"))) continue;
                if (BackendState.num(order, "Staus") != 0) throw new ApiError("-1", "订单已支付");
                double amount = order.get("RealAmount").getAsDouble();
                if (u.balance + 0.005 < amount) throw new ApiError("10024");
                u.balance -= amount;
                order.addProperty("Staus", 1);
                order.addProperty("PayDatetime", now());
                order.addProperty("PayType", 3);
                order.addProperty("PayAccount", u.name);
                return "支付成功";
            }
        }
        throw new ApiError("10015");
    }

    /** Type 1: the Alipay order string of an unpaid group order; type 2: WeChat's answer (as the shop's, CheckoutRoutes). */
    private static String payOrderString(BackendState state, BackendServer.Call c) {
        JsonObject order = myOrder(state, c.get("GroupPurchaseOrderGUID")).getAsJsonObject("order");
        if (BackendState.num(order, "Staus") != 0) throw new ApiError("10036");
        return CheckoutRoutes.orderString(BackendState.str(order, "OrderCode"), order.get("RealAmount").getAsDouble(), c.get("Type"));
    }

    /**
     * The app's report of a paid group order (PayType 1 Alipay, 2 WeChat): the amount must be the
     * order's; an unpaid one becomes paid, one already paid (e.g. from the balance) stays as it is.
     */
    private static String payCompleted(BackendState state, BackendServer.Call c) {
        synchronized (state) {
            JsonObject order = myOrder(state, c.get("GroupPurchaseOrderGUID")).getAsJsonObject("order");
            if (Math.abs(Double.parseDouble(c.get("PayAmount")) - order.get("RealAmount").getAsDouble()) > 0.005) throw new ApiError("10015");
            if (BackendState.num(order, "Staus") == 0) {
                order.addProperty("Staus", 1);
                order.addProperty("PayDatetime", now());
                order.addProperty("PayType", c.integer("PayType"));
            }
            return "";
        }
    }

    /**
     * Claims the merchant's coupon of that type and amount (the app sends no coupon GUID): a
     * CouponInfo with a new CouponCode and GetStaus 1 joins the user's coupons. Result [] (the app
     * ignores it).
     */
    private static JsonArray claimCoupon(BackendState state, BackendServer.Call c) {
        User u = state.need(c.get("UserGUID"), "10015");
        double amount;
        try {
            amount = Double.parseDouble(c.get("Coupon"));
        } catch (NumberFormatException e) {
            throw new ApiError("10015");
        }
        for (JsonElement e : state.seed.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (!BackendState.str(coupon, "MerchantInfoGUID").equals(c.get("MerchantInfoGUID"))
                    || !BackendState.str(coupon, "CouponType").equals(c.get("CouponType"))
                    || Math.abs(coupon.get("Coupon").getAsDouble() - amount) > 0.005) continue;
            String id = BackendState.str(coupon, "MerchantCouponGUID");
            JsonObject m = merchant(state, BackendState.str(coupon, "MerchantInfoGUID"));
            synchronized (state) {
                for (JsonObject own : u.coupons) {
                    if (BackendState.str(own, "MerchantCouponGUID").equals(id)) throw new ApiError("-1", "您已领取过");
                }
                JsonObject claimed = coupon.deepCopy();
                claimed.addProperty("CouponCode", String.format("%010d", (long) (random.nextDouble() * 1e10)));
                claimed.addProperty("GetStaus", 1);
                for (String key : new String[]{"MerchantShortName", "MerchantAddress", "Longitude", "Latitude"}) claimed.add(key, m.get(key));
                u.coupons.add(claimed);
            }
            return new JsonArray();
        }
        throw new ApiError("10015");
    }

    /** [CouponInfo] the user has claimed. */
    private static JsonArray myCoupons(BackendState state, BackendServer.Call c) {
        User u = state.need(c.get("UserGUID"), "10015");
        JsonArray rows = new JsonArray();
        synchronized (state) {
            for (JsonObject own : u.coupons) rows.add(own.deepCopy());
        }
        return rows;
    }
}
