// Part of the backend stand-in (see BackendServer): the endpoints of checkout, cashier and shop orders.
//
// Orders are kept on their buyer (User.orders) as OrderBasisInfo records (the app's field names),
// each carrying its OrderProductInfo rows under "orderproduct"; orderInfo() gives the app's OrderInfo
// {order, orderproduct}. A pay-for-me request goes into the friend's User.messages as a
// ReplaceBasisInfo (MessageType 1). Trade passwords are kept as MD5 hex and arrive as typed; wrong
// ones are counted per day on the user (User.tradePasswordErrors), five lock paying until midnight.
// The seed-checkout.json users are added here (a buyer without recommender).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import backend.BackendState.ApiError;
import backend.BackendState.User;

final class CheckoutRoutes {
    /** One order may not exceed this amount (the app refuses it too). */
    static final double ORDER_CEILING = 100000;
    static final int TRADE_PASSWORD_TRIES = 5;
    private static int orderSeq;

    private CheckoutRoutes() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        seedUsers(state);
        seedOrders(state);
        server.route("/Api/CustomerRegister/PostParentUserVertiry", c -> {
            User u = state.checkToken(c.get("Token"), c.get("CustomerGUID"));
            User parent = state.user(u.parentGuid);
            return parent == null ? "1|" : "0|" + parent.name;
        });
        server.route("/Api/CustomerRegister/PostSetCustomerParent", c -> setParent(state, c));
        server.route("/Api/ElectronicCommerce/PostSubmitOrder", c -> submitOrder(state, c));
        server.route("/Api/ElectronicCommerce/PostUpdateOrderStaus", c -> updateOrderStatus(state, c));
        server.route("/Api/ElectronicCommerce/PostPersonCoreGetOrderInfo", c -> myOrders(state, c));
        server.route("/Api/ElectronicCommerce/PostGetOrderProductInfo", c -> orderInfo(order(state, c.get("OrderGUID"))));
        server.route("/Api/Commerce/PostGetErroPasswordCount", c -> tradePasswordErrors(state.need(c.get("CustomerGUID"), "10015")));
        server.route("/Api/ElectronicCommerce/PostCustomerBalancePayHandle", c -> balancePay(server, c));
        server.route("/Api/ElectronicCommerce/PostGetaliPayOrderString", c -> payOrderString(state, c));
        server.route("/Api/ElectronicCommerce/PostAliPayCallBack", c -> aliPayCallback(state, c));
        server.route("/Api/ElectronicCommerce/PostWXPayCallBack", c -> aliPayCallback(state, c));
        server.route("/Api/CustomerRegister/PostCustomerMobileNumVertiry", c -> {
            User friend = state.userByName(c.get("UserName"));
            if (friend == null) throw new ApiError("10011");
            return friend.mobile;
        });
        server.route("/Api/ElectronicCommerce/PostAddReplacePayInfo", c -> addReplacePay(state, c));
        server.route("/Api/ElectronicCommerce/PostReplacePaySuccessedHandle", c -> replacePaySucceeded(state, c));
        server.route("/Api/Commerce/PostUserBankInfo", c -> accountInfo(state.checkToken(c.get("Token"), c.get("CustomerGUID"))));
    }

    private static void seedUsers(BackendState state) {
        try (Reader in = new InputStreamReader(CheckoutRoutes.class.getResourceAsStream("/backend/seed-checkout.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("users")) {
                JsonObject o = e.getAsJsonObject();
                synchronized (state) {
                    if (state.userByName(BackendState.str(o, "UserName")) != null) continue;
                    User u = state.register(BackendState.str(o, "UserName"), BackendState.str(o, "password"), BackendState.str(o, "MobileNum"), "");
                    u.realName = BackendState.str(o, "UserRealName");
                    u.balance = o.get("Balance").getAsDouble();
                    u.kailedou = BackendState.num(o, "KallerBeanAmount");
                    u.tradePassword = BackendState.str(o, "tradePassword");
                    for (java.util.Map.Entry<String, JsonElement> item : o.getAsJsonObject("cart").entrySet()) u.cart.put(item.getKey(), item.getValue().getAsInt());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed-checkout.json not readable", e);
        }
    }

    /** The seed-orders.json user and his shop orders, one per state (GroupRoutes adds his group orders). */
    private static void seedOrders(BackendState state) {
        try (Reader in = new InputStreamReader(CheckoutRoutes.class.getResourceAsStream("/backend/seed-orders.json"), StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(in).getAsJsonObject();
            JsonObject o = seed.getAsJsonObject("user");
            synchronized (state) {
                if (state.userByName(BackendState.str(o, "UserName")) != null) return;
                User u = state.register(BackendState.str(o, "UserName"), BackendState.str(o, "password"), BackendState.str(o, "MobileNum"), "");
                u.realName = BackendState.str(o, "UserRealName");
                for (JsonElement e : seed.getAsJsonArray("orders")) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject p = state.products.get(BackendState.str(s, "product"));
                    int count = BackendState.num(s, "count");
                    String orderGuid = UUID.randomUUID().toString();
                    JsonObject row = new JsonObject();
                    row.addProperty("OrderGUID", orderGuid);
                    row.addProperty("ProductGUID", BackendState.str(s, "product"));
                    row.addProperty("ProductName", BackendState.str(p, "CommodityTitle"));
                    row.addProperty("ProductCount", count);
                    row.addProperty("NewPrice", p.get("CommodityPresentPrice").getAsDouble());
                    row.addProperty("Price", p.get("CommodityPrice").getAsDouble());
                    row.addProperty("CommodityMainPic", BackendState.str(p, "CommodityMainPic"));
                    JsonArray rows = new JsonArray();
                    rows.add(row);
                    JsonObject order = new JsonObject();
                    order.addProperty("OrderGUID", orderGuid);
                    order.addProperty("OrderCode", BackendState.str(s, "OrderCode"));
                    order.addProperty("Staus", BackendState.num(s, "Staus"));
                    order.addProperty("OrderDatetime", BackendState.str(s, "OrderDatetime"));
                    order.addProperty("PayDatetime", BackendState.num(s, "Staus") == 0 ? "" : BackendState.str(s, "OrderDatetime"));
                    order.addProperty("TotalAmount", count * p.get("CommodityPrice").getAsDouble());
                    order.addProperty("RealAmount", count * p.get("CommodityPresentPrice").getAsDouble());
                    order.addProperty("ReceiverName", u.realName);
                    order.addProperty("ReceiveMobileNum", u.mobile);
                    order.addProperty("ReceiveAddress", BackendState.str(o, "Address"));
                    order.addProperty("logisticsType", 0);
                    order.addProperty("logisticsCode", "");
                    order.addProperty("KallerBeanAmount", 0);
                    order.addProperty("PostageAmount", 0);
                    order.add("orderproduct", rows);
                    u.orders.add(order);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend/seed-orders.json not readable", e);
        }
    }

    static final int ORDER_ROWS = 10;

    /**
     * OrderResult of one page (pageSize = page number from 1, ORDER_ROWS rows) of the user's orders
     * for the tab (OperateType 1 all but deleted, 2 unpaid, 3 paid, 4 shipped), with the counts.
     */
    private static JsonObject myOrders(BackendState state, BackendServer.Call c) {
        User u = state.need(c.get("CustomerGUID"), "10015");
        int type = c.integer("OperateType"), page = c.integer("pageSize");
        if (type < 1 || type > 4 || page < 1) throw new ApiError("10015");
        int[] staus = {-1, 0, 1, 3};
        synchronized (state) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : u.orders) {
                int s = BackendState.num(o, "Staus");
                if (type == 1 ? s != 5 : s == staus[type - 1]) list.add(o);
            }
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * ORDER_ROWS; i < Math.min(list.size(), page * ORDER_ROWS); i++) rows.add(orderInfo(list.get(i)));
            JsonObject result = new JsonObject();
            result.add("orderAndproduct", rows);
            result.add("orderstauscount", orderCounts(u));
            return result;
        }
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    /** UserName names the recommender; refused when unknown, the user himself, or below him. */
    private static Object setParent(BackendState state, BackendServer.Call c) {
        User u = state.checkToken(c.get("Token"), c.get("CustomerGUID"));
        synchronized (state) {
            User parent = state.userByName(c.get("UserName"));
            if (parent == null) throw new ApiError("10037");
            for (User p = parent; p != null; p = state.user(p.parentGuid)) {
                if (p == u) throw new ApiError("10033", "不能添加该推荐人");
            }
            if (state.user(u.parentGuid) != null) throw new ApiError("10033", "已有推荐人");
            u.parentGuid = parent.guid;
            return parent.name;
        }
    }

    /**
     * orderproStr is "id#count#originalPrice#presentPrice#msg|" per product. RealAmount is the
     * products at present price less the kailedou used (one per yuan); the order keeps it and the
     * postage apart, as the app adds them (amount()). From the cart (isSc 1) the ordered products leave the cart.
     */
    private static JsonObject submitOrder(BackendState state, BackendServer.Call c) {
        User u = state.checkToken(c.get("Token"), c.get("UserGUID"));
        synchronized (state) {
            String orderGuid = UUID.randomUUID().toString();
            JsonArray rows = new JsonArray();
            List<String> ids = new ArrayList<>();
            double total = 0, present = 0;
            for (String item : c.get("orderproStr").split("\\|")) {
                if (item.isEmpty()) continue;
                String[] f = item.split("#", -1);
                JsonObject p = f.length < 4 ? null : state.products.get(f[0]);
                if (p == null || BackendState.num(p, "CommodityStaus") != 1) throw new ApiError("10034");
                int count = Integer.parseInt(f[1]);
                if (count < 1) throw new ApiError("10034");
                double price = p.get("CommodityPrice").getAsDouble(), newPrice = p.get("CommodityPresentPrice").getAsDouble();
                total += price * count;
                present += newPrice * count;
                JsonObject row = new JsonObject();
                row.addProperty("OrderGUID", orderGuid);
                row.addProperty("ProductGUID", f[0]);
                row.addProperty("ProductName", BackendState.str(p, "CommodityTitle"));
                row.addProperty("ProductCount", count);
                row.addProperty("NewPrice", newPrice);
                row.addProperty("Price", price);
                row.addProperty("CommodityMainPic", BackendState.str(p, "CommodityMainPic"));
                rows.add(row);
                ids.add(f[0]);
            }
            int beans = (int) Math.round(Double.parseDouble(c.get("KallerBeanAmount").isEmpty() ? "0" : c.get("KallerBeanAmount")));
            double postage = c.get("PostageAmount").isEmpty() ? 0 : Double.parseDouble(c.get("PostageAmount"));
            if (rows.size() == 0 || beans < 0 || beans > u.kailedou) throw new ApiError("10034");
            double real = present - beans;
            if (Math.abs(real - Double.parseDouble(c.get("RealAmount"))) > 0.005 || real > ORDER_CEILING) throw new ApiError("10034");
            JsonObject o = new JsonObject();
            o.addProperty("OrderGUID", orderGuid);
            o.addProperty("OrderCode", "KS" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", ++orderSeq));
            o.addProperty("Staus", 0);
            o.addProperty("OrderDatetime", now());
            o.addProperty("PayDatetime", "");
            o.addProperty("TotalAmount", total);
            o.addProperty("RealAmount", real);
            o.addProperty("ReceiverName", c.get("ReceiverName"));
            o.addProperty("ReceiveMobileNum", c.get("ReceiveMobileNum"));
            o.addProperty("ReceiveAddress", c.get("ReceiveAddress"));
            o.addProperty("logisticsType", 0);
            o.addProperty("logisticsCode", "");
            o.addProperty("KallerBeanAmount", beans);
            o.addProperty("PostageAmount", postage);
            o.add("orderproduct", rows);
            u.orders.add(0, o);
            if ("1".equals(c.get("isSc"))) state.removeFromCart(u, ids);
            return basis(o);
        }
    }

    /** What the order costs, as the app shows and asks it: RealAmount + PostageAmount. */
    static double amount(JsonObject order) {
        return order.get("RealAmount").getAsDouble() + order.get("PostageAmount").getAsDouble();
    }

    /** The order record as OrderBasisInfo (without its product rows). */
    static JsonObject basis(JsonObject order) {
        JsonObject o = order.deepCopy();
        o.remove("orderproduct");
        return o;
    }

    /** OrderInfo {order, orderproduct} of an order record. */
    static JsonObject orderInfo(JsonObject order) {
        JsonObject o = new JsonObject();
        o.add("order", basis(order));
        o.add("orderproduct", order.get("orderproduct").deepCopy());
        return o;
    }

    /** The order with this GUID, whoever bought it. */
    static JsonObject order(BackendState state, String guid) {
        synchronized (state) {
            for (User u : state.users.values()) {
                for (JsonObject o : u.orders) if (BackendState.str(o, "OrderGUID").equals(guid)) return o;
            }
        }
        throw new ApiError("10015");
    }

    static User buyer(BackendState state, JsonObject order) {
        synchronized (state) {
            for (User u : state.users.values()) if (u.orders.contains(order)) return u;
        }
        return null;
    }

    /** OrderStateInfo counts of the user's orders. */
    static JsonObject orderCounts(User u) {
        JsonObject counts = new JsonObject();
        counts.addProperty("Count_Pending", u.orders.stream().filter(m -> BackendState.num(m, "Staus") == 0).count());
        counts.addProperty("Count_Paid", u.orders.stream().filter(m -> BackendState.num(m, "Staus") == 1).count());
        counts.addProperty("Count_Unreceipt", u.orders.stream().filter(m -> BackendState.num(m, "Staus") == 3).count());
        return counts;
    }

    private static JsonObject updateOrderStatus(BackendState state, BackendServer.Call c) {
        User u = state.need(c.get("UserGUID"), "10015");
        synchronized (state) {
            JsonObject o = order(state, c.get("OrderGUID"));
            if (!u.orders.contains(o)) throw new ApiError("10015");
            // 2 cancels an unpaid order, 4 confirms receipt of a shipped one, 5 deletes a closed one.
            int to = c.integer("Staus"), from = BackendState.num(o, "Staus");
            if ((to == 2 && from != 0) || (to == 4 && from != 3) || (to == 5 && from != 2 && from != 4)) throw new ApiError("10015", "订单状态不符");
            o.addProperty("Staus", to);
            return orderCounts(u);
        }
    }

    static int tradePasswordErrors(User u) {
        synchronized (u) {
            if (!LocalDate.now().equals(u.tradePasswordErrorDay)) {
                u.tradePasswordErrorDay = LocalDate.now();
                u.tradePasswordErrors = 0;
            }
            return u.tradePasswordErrors;
        }
    }

    /** Checks the typed trade password against the stored MD5; a wrong one is counted. */
    static void checkTradePassword(User u, String typed) {
        synchronized (u) {
            if (tradePasswordErrors(u) >= TRADE_PASSWORD_TRIES) throw new ApiError("10015", "交易密码错误");
            if (u.tradePassword.isEmpty() || !u.tradePassword.equalsIgnoreCase(BackendState.md5(typed))) {
                u.tradePasswordErrors++;
                throw new ApiError("10015", "交易密码错误");
            }
            u.tradePasswordErrors = 0;
        }
    }

    /** Marks an unpaid order paid by the payer (the buyer or a friend); the buyer's kailedou used go. */
    static void markPaid(BackendState state, JsonObject order) {
        if (BackendState.num(order, "Staus") != 0) throw new ApiError("10015", "订单不是待付款状态");
        order.addProperty("Staus", 1);
        order.addProperty("PayDatetime", now());
        User buyer = buyer(state, order);
        if (buyer != null) buyer.kailedou = Math.max(0, buyer.kailedou - BackendState.num(order, "KallerBeanAmount"));
    }

    /** Pays a shop order (OrderGUID) or a group order (GroupPurchaseOrderGUID) from UserGUID's balance after the trade password check. */
    private static Object balancePay(BackendServer server, BackendServer.Call c) {
        BackendState state = server.state;
        User payer = state.need(c.get("UserGUID"), "10015");
        boolean group = !c.get("GroupPurchaseOrderGUID").isEmpty();
        if (c.get("OrderGUID").isEmpty() && !group) throw new ApiError("10015");
        checkTradePassword(payer, c.get("SafePw"));
        if (group) return GroupRoutes.payGroupOrderByBalance(server, c);
        synchronized (state) {
            JsonObject o = order(state, c.get("OrderGUID"));
            double amount = amount(o);
            if (payer.balance < amount) throw new ApiError("10024");
            markPaid(state, o);
            payer.balance = Math.round((payer.balance - amount) * 100) / 100.0;
            return "";
        }
    }

    /** Type 1: the Alipay order string of an unpaid order; type 2: WeChat's unified-order answer. */
    private static String payOrderString(BackendState state, BackendServer.Call c) {
        JsonObject o = order(state, c.get("OrderGUID"));
        if (BackendState.num(o, "Staus") != 0) throw new ApiError("10036");
        return orderString(BackendState.str(o, "OrderCode"), amount(o), c.get("Type"));
    }

    /** The pay string of an order (code, amount) for Alipay, or for WeChat (type 2) its unified-order answer. */
    static String orderString(String code, double total, String type) {
        String amount = String.format("%.2f", total);
        if ("2".equals(type)) {
            // Any WeChat request (Type "2") gets this fixed FAIL answer in this stub, whatever the
            // order or amount. WeChat Pay's unified-order API instead answers a valid request with
            // return_code SUCCESS and a prepay_id, which the app then uses to start the payment.
            return "<xml><return_code>FAIL</return_code><return_msg>no WeChat merchant</return_msg></xml>";
        }
        // In this stub the app_id and sign parameters are fixed text, so the string carries no
        // signature computed over its parameters. A real Alipay app-pay order string is signed
        // with the merchant's private key, and Alipay checks that signature before it accepts the
        // payment.
        return "app_id=2021000000000000&amp;method=alipay.trade.app.pay&amp;charset=utf-8&amp;biz_content="
                + "{\"out_trade_no\":\"" + code + "\",\"total_amount\":\"" + amount
                + "\",\"subject\":\"" + code + "\"}&amp;sign=stand-in";
    }

    /** Alipay's (or WeChat's) paid notice relayed by the app: the amount must be the order's. */
    private static Object aliPayCallback(BackendState state, BackendServer.Call c) {
        synchronized (state) {
            JsonObject o = order(state, c.get("OrderGUID"));
            if (Math.abs(Double.parseDouble(c.get("Amount")) - amount(o)) > 0.005) throw new ApiError("10015");
            markPaid(state, o);
            return "";
        }
    }

    /** Sends the friend (UserName) a pay-for-me message for the order. */
    private static String addReplacePay(BackendState state, BackendServer.Call c) {
        synchronized (state) {
            User friend = state.userByName(c.get("UserName"));
            if (friend == null) throw new ApiError("10011");
            JsonObject o = order(state, c.get("OrderGUID"));
            User launcher = buyer(state, o);
            if (BackendState.num(o, "Staus") != 0 || launcher == friend) throw new ApiError("10015");
            JsonObject m = new JsonObject();
            m.addProperty("ReplacePayInfoGUID", UUID.randomUUID().toString());
            m.addProperty("LaunchUserGUID", launcher.guid);
            m.addProperty("PayUserGUID", friend.guid);
            m.addProperty("OrderGUID", BackendState.str(o, "OrderGUID"));
            m.addProperty("LaunchTime", now());
            m.addProperty("PayTime", "");
            m.addProperty("Amount", amount(o));
            m.addProperty("PayStaus", 0);
            m.addProperty("ReadStaus", 0);
            m.addProperty("Remarks", "");
            m.addProperty("LaunchUserName", launcher.name);
            m.addProperty("LaunchMobileNum", launcher.mobile);
            m.addProperty("PayUserName", friend.name);
            m.addProperty("PayMobileNum", friend.mobile);
            m.addProperty("Staus", 0);
            m.addProperty("LaunchUserRealName", launcher.realName);
            m.addProperty("PayUserRealName", friend.realName);
            m.addProperty("MessageType", 1);
            m.addProperty("SendStaus", 1);
            friend.messages.add(0, m);
            return BackendState.str(m, "ReplacePayInfoGUID");
        }
    }

    /** After a paid order: the pay-for-me requests for it are settled once it is paid, by the user (UserGUID) who paid. */
    private static String replacePaySucceeded(BackendState state, BackendServer.Call c) {
        synchronized (state) {
            JsonObject o = order(state, c.get("OrderGUID"));
            if (BackendState.num(o, "Staus") == 0) return "";
            for (User u : state.users.values()) {
                for (JsonObject m : u.messages) {
                    if (BackendState.num(m, "MessageType") == 1 && BackendState.str(m, "OrderGUID").equals(BackendState.str(o, "OrderGUID"))) {
                        m.addProperty("PayStaus", 1);
                        m.addProperty("PayTime", BackendState.str(o, "PayDatetime"));
                        m.addProperty("payer", c.get("UserGUID"));
                    }
                }
            }
            return "";
        }
    }

    /** MineAccountInfo of the user: levels and balance (the cashier refreshes them); no payout cards here. */
    private static JsonObject accountInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("CustomerLevel", u.level);
        o.addProperty("ParterLevel", u.parterLevel);
        o.addProperty("Balance", u.balance);
        o.addProperty("Proportion", 0);
        o.addProperty("SameDayGetMoney", 0);
        o.addProperty("AreaSaleTotalAmount", 0);
        o.add("result", new JsonArray());
        return o;
    }
}
