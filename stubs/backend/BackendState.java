// Stand-in for the data kept by the app's backend (api.shop.example / api.portal.example): users,
// login tokens, SMS codes, carts and the catalogue, in memory, seeded from backend/seed.json.
// BackendServer turns form requests into calls on this class; tests may read and change it too.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendState {

    /** A failed call: the app reads error_code (mapped by UserManager) or shows msg. */
    public static class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String code) {
            this(code, "");
        }
    }

    public static class User {
        public String guid, name, password, mobile, tradePassword = "", parentGuid = "";
        public String realName = "", idCard = "", birthDay = "0001-01-01T00:00:00", address = "", photo = "";
        public String receiverName = "", receiveMobile = "", receiveAddress = "", bankCardGuid = "";
        public int sex, level, parterLevel, realNameVerify, status, merchant, kailedou, integral;
        public double balance;
        /** Wrong trade passwords on tradePasswordErrorDay (see CheckoutRoutes). */
        public int tradePasswordErrors;
        public LocalDate tradePasswordErrorDay;
        /** Product GUID to quantity, in the order added. */
        public final Map<String, Integer> cart = new LinkedHashMap<>();
        public String cartToken = UUID.randomUUID().toString();
        public final List<JsonObject> loginLog = new ArrayList<>();
        /** Claimed coupons (CouponInfo), messages (ReplaceBasisInfo, ReadStaus 0 = unread), shop orders (OrderBasisInfo, Staus). */
        public final List<JsonObject> coupons = new ArrayList<>(), messages = new ArrayList<>(), orders = new ArrayList<>();
        /** Group orders (MyGroupInfo: order, project, orderproject, detalis, merchant, refundinfo), newest last. */
        public final List<JsonObject> groupOrders = new ArrayList<>();
    }

    static class Session {
        final String userGuid, deviceId;
        long expiresAt;
        boolean replaced;

        Session(String userGuid, String deviceId, long expiresAt) {
            this.userGuid = userGuid;
            this.deviceId = deviceId;
            this.expiresAt = expiresAt;
        }
    }

    static class SmsCode {
        final String mobile, code, functionId;
        final long expiresAt;

        SmsCode(String mobile, String code, String functionId, long expiresAt) {
            this.mobile = mobile;
            this.code = code;
            this.functionId = functionId;
            this.expiresAt = expiresAt;
        }
    }

    /** A login token's lifetime: a day, or -Dbackend.token.ttl=MS (then "10018" and the app's silent relogin come sooner). */
    public static final long TOKEN_TTL_MS = Long.getLong("backend.token.ttl", 24L * 3600 * 1000);
    public static final long SMS_TTL_MS = 10L * 60 * 1000;
    public static final int SMS_PER_DAY = 10;

    private final SecureRandom random = new SecureRandom();
    public final JsonObject seed;
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, SmsCode> smsByFunction = new HashMap<>();
    private final Map<String, SmsCode> lastSms = new HashMap<>();
    private final Map<String, Integer> smsToday = new HashMap<>();
    private LocalDate smsDay = LocalDate.now();

    public BackendState() {
        try (Reader in = new InputStreamReader(BackendState.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json not readable", e);
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            products.put(str(e.getAsJsonObject(), "CommodityGUID"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.guid = str(o, "UserGUID");
            u.name = str(o, "UserName");
            u.password = str(o, "password");
            u.mobile = str(o, "MobileNum");
            u.tradePassword = str(o, "tradePassword");
            u.parentGuid = str(o, "parent");
            u.realName = str(o, "UserRealName");
            u.idCard = str(o, "IdCard");
            if (o.has("BrithDay")) u.birthDay = str(o, "BrithDay");
            u.address = str(o, "UserAddress");
            u.receiverName = str(o, "ReceiverName");
            u.receiveMobile = str(o, "ReceiveMobileNum");
            u.receiveAddress = str(o, "ReceiveAddress");
            u.sex = num(o, "UserSex");
            u.level = num(o, "CustomerLevel");
            u.parterLevel = num(o, "ParterLevel");
            u.realNameVerify = num(o, "RealNameVerify");
            u.kailedou = num(o, "KallerBeanAmount");
            u.integral = num(o, "Integral");
            u.balance = o.has("Balance") ? o.get("Balance").getAsDouble() : 0;
            users.put(u.guid, u);
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- users ----

    public synchronized User userByName(String name) {
        for (User u : users.values()) if (u.name.equalsIgnoreCase(name)) return u;
        return null;
    }

    public synchronized User user(String guid) {
        return users.get(guid);
    }

    public synchronized List<User> usersByMobile(String mobile) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.mobile.equals(mobile)) list.add(u);
        return list;
    }

    /** The user a request names by GUID; unknown -> the given error code. */
    synchronized User need(String guid, String errorCode) {
        User u = users.get(guid);
        if (u == null) throw new ApiError(errorCode);
        return u;
    }

    /** The UserInfo JSON the app reads (field names from bean/UserInfo). */
    synchronized JsonObject userInfo(User u) {
        User parent = users.get(u.parentGuid);
        JsonObject o = new JsonObject();
        o.addProperty("UserGUID", u.guid);
        o.addProperty("ParentUserGUID", u.parentGuid);
        o.addProperty("UserName", u.name);
        o.addProperty("MobileNum", u.mobile);
        o.addProperty("UserPassWord", u.password);
        o.addProperty("SafePw", u.tradePassword.isEmpty() ? "0" : "1");
        o.addProperty("IdCard", u.idCard);
        o.addProperty("BrithDay", u.birthDay);
        o.addProperty("UserAddress", u.address);
        o.addProperty("Integral", u.integral);
        o.addProperty("Balance", u.balance);
        o.addProperty("BankCardGUID", u.bankCardGuid);
        o.addProperty("ParentUserName", parent == null ? "" : parent.mobile);
        o.addProperty("ParentUserRealName", parent == null ? "" : parent.realName);
        o.addProperty("UserSex", u.sex);
        o.addProperty("UserRealName", u.realName);
        o.addProperty("RealNameVerify", u.realNameVerify);
        o.addProperty("CustomerStaus", u.status);
        o.addProperty("Merchant", u.merchant);
        o.addProperty("ReceiverName", u.receiverName);
        o.addProperty("ReceiveMobileNum", u.receiveMobile);
        o.addProperty("ReceiveAddress", u.receiveAddress);
        o.addProperty("CustomerLevel", u.level);
        o.addProperty("ParterLevel", u.parterLevel);
        o.addProperty("photopath", u.photo);
        return o;
    }

    synchronized User register(String name, String password, String mobile, String inviterMobile) {
        if (userByName(name) != null) throw new ApiError("10002");
        User parent = null;
        if (!inviterMobile.isEmpty()) {
            List<User> inviters = usersByMobile(inviterMobile);
            if (inviters.isEmpty()) throw new ApiError("10003");
            parent = inviters.get(0);
        }
        User u = new User();
        u.guid = UUID.randomUUID().toString();
        u.name = name;
        u.password = password;
        u.mobile = mobile;
        u.receiveMobile = mobile;
        u.parentGuid = parent == null ? "" : parent.guid;
        users.put(u.guid, u);
        return u;
    }

    /** Checks name (or mobile) and the MD5 hex password; returns a new token for the user. */
    synchronized User login(String nameOrMobile, String password) {
        List<User> candidates = new ArrayList<>();
        User byName = userByName(nameOrMobile);
        if (byName != null) candidates.add(byName); else candidates.addAll(usersByMobile(nameOrMobile));
        for (User u : candidates) {
            if (u.password.equalsIgnoreCase(password)) {
                if (u.status == 1) throw new ApiError("10005");
                if (u.status == 2) throw new ApiError("10017");
                return u;
            }
        }
        throw new ApiError("10001");
    }

    // ---- tokens ----

    /** Issues a new login token; the user's earlier tokens then answer "10019" (logged in elsewhere). */
    public synchronized String newToken(User u, String deviceId) {
        for (Session s : sessions.values()) if (s.userGuid.equals(u.guid)) s.replaced = true;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(u.guid, deviceId, System.currentTimeMillis() + TOKEN_TTL_MS));
        return token;
    }

    /** The user the token belongs to; unknown, replaced or foreign tokens fail "10019", expired ones "10018". */
    public synchronized User checkToken(String token, String userGuid) {
        Session s = sessions.get(token);
        if (s == null || s.replaced || !s.userGuid.equals(userGuid)) throw new ApiError("10019", "Token验证失败");
        if (System.currentTimeMillis() > s.expiresAt) throw new ApiError("10018", "Token验证失败");
        return need(userGuid, "10015");
    }

    /** For tests: makes the token fail with "10018" from now on. */
    public synchronized void expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) s.expiresAt = 0;
    }

    /** For tests: the user's current (newest, not replaced) token, or null. */
    public synchronized String currentToken(String userName) {
        User u = userByName(userName);
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            if (u != null && e.getValue().userGuid.equals(u.guid) && !e.getValue().replaced) return e.getKey();
        }
        return null;
    }

    // ---- SMS codes ----

    /** Generates a 6-digit code for the mobile; returns its FunctionID. */
    synchronized SmsCode sendSms(String mobile) {
        if (!mobile.matches("^1\\d{10}$")) throw new ApiError("10004");
        if (!LocalDate.now().equals(smsDay)) {
            smsDay = LocalDate.now();
            smsToday.clear();
        }
        int sent = smsToday.merge(mobile, 1, Integer::sum);
        if (sent > SMS_PER_DAY) throw new ApiError("10023");
        // -Dbackend.sms.code=NNNNNN makes every code that value, for runs driven from AppStart's steps.
        String code = System.getProperty("backend.sms.code", String.format("%06d", random.nextInt(1000000)));
        SmsCode c = new SmsCode(mobile, code,
                UUID.randomUUID().toString(), System.currentTimeMillis() + SMS_TTL_MS);
        smsByFunction.put(c.functionId, c);
        lastSms.put(mobile, c);
        return c;
    }

    /** Checks a code against its FunctionID; a consumed code can't be used again. */
    synchronized void verifySms(String mobile, String code, String functionId, boolean consume) {
        SmsCode c = smsByFunction.get(functionId);
        if (c == null || !c.mobile.equals(mobile) || !c.code.equals(code)) throw new ApiError("10007");
        if (System.currentTimeMillis() > c.expiresAt) throw new ApiError("10009");
        if (consume) smsByFunction.remove(functionId);
    }

    /** For tests: the last code sent to the mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        SmsCode c = lastSms.get(mobile);
        return c == null ? null : c.code;
    }

    /** For tests: the FunctionID of the last code sent to the mobile, or null. */
    public synchronized String lastFunctionId(String mobile) {
        SmsCode c = lastSms.get(mobile);
        return c == null ? null : c.functionId;
    }

    // ---- catalogue ----

    /** A product as a CommonInfo row: the seed record less the stand-in's own lower-case keys. */
    synchronized JsonObject card(JsonObject p) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (Character.isUpperCase(e.getKey().charAt(0))) o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    /** Image records {ImgeGUID, ImgeURL} derived from the main picture: p01.png -> p01_b1.png ... */
    JsonArray images(JsonObject p, String kind) {
        JsonArray list = new JsonArray();
        String main = str(p, "CommodityMainPic");
        for (int i = 1; i <= num(p, kind); i++) {
            String url = main.replace(".png", "_" + kind.charAt(0) + i + ".png");
            JsonObject img = new JsonObject();
            img.addProperty("ImgeGUID", UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
            img.addProperty("ImgeURL", url);
            list.add(img);
        }
        return list;
    }

    // ---- carts ----

    /** Adds one of the product; returns true when it was already in the cart. */
    synchronized boolean addToCart(User u, String productGuid) {
        JsonObject p = products.get(productGuid);
        if (p == null || num(p, "CommodityStaus") != 1) throw new ApiError("10026");
        Integer had = u.cart.get(productGuid);
        u.cart.put(productGuid, had == null ? 1 : had + 1);
        u.cartToken = UUID.randomUUID().toString();
        return had != null;
    }

    synchronized void removeFromCart(User u, List<String> productGuids) {
        for (String id : productGuids) u.cart.remove(id);
        u.cartToken = UUID.randomUUID().toString();
    }

    /** ShoppingCartInfo JSON: scinfo rows with their quantity as buyCount, state, and the cart token. */
    synchronized JsonObject cartInfo(User u, int state) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Integer> e : u.cart.entrySet()) {
            JsonObject row = card(products.get(e.getKey()));
            row.addProperty("buyCount", e.getValue());
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.add("scinfo", rows);
        o.addProperty("state", state);
        o.addProperty("Token", u.cartToken);
        return o;
    }
}
