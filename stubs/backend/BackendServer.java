// Stand-in for the app's backend hosts http://api.shop.example/ and http://api.portal.example/,
// which can't be reached: a JDK HttpServer on 127.0.0.1 (free port) that the JVM's HTTP proxy
// settings (http.proxyHost/http.proxyPort, honoured by OkHttp's default ProxySelector and by
// HttpURLConnection) send those hosts' requests to. Every API call is a form POST (urlencoded or
// multipart) answered with the app's envelope {"status","msg","error_code","result","token"};
// GET /Images/... answers a generated PNG. State lives in BackendState, seeded from seed.json.
//
// Seeded accounts (log in with user name or mobile; passwords travel as MD5 hex):
//   kstest   / 123456, mobile 13800138000, balance 5000, 300 kailedou, 1200 points,
//            trade password 123456, recommender ksparent
//   ksparent / 654321, mobile 13900139000 (no trade password)
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import backend.BackendState.ApiError;
import backend.BackendState.User;

/**
 * Serves every request through exchange, on a fixed pool of eight threads: a GET under /Images/
 * that does not end in .mp4 answers uploaded bytes kept in files, or else a PNG generated once per
 * path and cached; a POST merges query-string and body fields into a Call, and any other request
 * gets 404. dispatch looks the path up case-insensitively in routes, which the constructor fills
 * before the server starts, and wraps the handler's result, or an ApiError's code and message, in
 * the JSON envelope along with any token the handler set on the Call. A RuntimeException or
 * IOException in this path becomes a 500 whose body is the exception text. start keeps one
 * instance in a static field until stop clears it, and it re-points the JVM proxy properties on
 * every call. All handlers share one BackendState, and several of them lock it around multi-step
 * reads and changes.
 */
public class BackendServer {

    public static final String SEED_USER = "kstest";
    public static final String SEED_PASSWORD = "123456";
    public static final String SEED_MOBILE = "13800138000";
    static final int PAGE_ROWS = 10;

    /** One uploaded file of a multipart body. */
    public static class FilePart {
        public final String field, fileName;
        public final byte[] bytes;

        FilePart(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** A parsed API call; a handler may set token to send a new login token back. */
    public static class Call {
        public final String host, path;
        public final Map<String, String> form = new LinkedHashMap<>();
        public final List<FilePart> files = new ArrayList<>();
        String token;

        Call(String host, String path) {
            this.host = host;
            this.path = path;
        }

        /** The field's value, trimmed; "" when absent. */
        public String get(String name) {
            String v = form.get(name);
            return v == null ? "" : v.trim();
        }

        int integer(String name) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                throw new ApiError("10015");
            }
        }
    }

    interface Handler {
        Object handle(Call c);
    }

    private static BackendServer running;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> pngCache = new HashMap<>();
    /** Uploaded pictures (avatars ...) kept by their /Images/ path; GET answers them before generated ones. */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(8);
    public final BackendState state = new BackendState();

    /** Starts the stand-in (once per JVM) and points the JVM's HTTP proxy at it. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in failed to start", e);
            }
            System.out.println("[backend] listening on 127.0.0.1:" + running.port());
        }
        // set on every start: each Robolectric sandbox (class loader) has its own stand-in, the proxy setting is the JVM's
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        WeChatOAuth.start();
        return running;
    }

    /** Stops the running stand-in, if any, and clears the proxy settings. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    public static synchronized BackendServer get() {
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(executor);
        registerRoutes();
        server.start();
    }

    void route(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    // ---- transport ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " (Host: " + host + ")");
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/Images/") && !path.endsWith(".mp4")) {
                byte[] kept = files.get(path);
                send(ex, 200, kept != null ? "image/jpeg" : "image/png", kept != null ? kept : png(path));
            } else if ("POST".equals(ex.getRequestMethod())) {
                Call call = new Call(host, path);
                parseForm(call, ex.getRequestURI().getRawQuery());
                parseBody(call, ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
                send(ex, 200, "application/json; charset=utf-8", dispatch(call).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs the call's handler and wraps the outcome in the envelope. */
    String dispatch(Call call) {
        Map<String, String> shown = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : call.form.entrySet()) {
            String v = e.getValue();
            shown.put(e.getKey(), v.length() > 64 ? v.substring(0, 64) + "..." : v);
        }
        List<String> files = new ArrayList<>();
        for (FilePart f : call.files) files.add(f.field + "=" + f.fileName + " (" + f.bytes.length + " bytes)");
        System.out.println("[backend]   form " + shown + (files.isEmpty() ? "" : " files " + files));
        JsonObject env = new JsonObject();
        Handler handler = routes.get(call.path.toLowerCase());
        try {
            if (handler == null) throw new ApiError("-1", "unknown endpoint");
            Object result = handler.handle(call);
            env.addProperty("status", 1);
            env.addProperty("msg", "");
            env.add("error_code", JsonNull.INSTANCE);
            env.add("result", result == null ? JsonNull.INSTANCE : gson.toJsonTree(result));
        } catch (ApiError e) {
            env.addProperty("status", 0);
            env.addProperty("msg", e.getMessage());
            env.addProperty("error_code", e.code);
            env.add("result", JsonNull.INSTANCE);
        }
        env.addProperty("token", call.token);
        String json = gson.toJson(env);
        System.out.println("[backend]   -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
        return json;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(Call call, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!key.isEmpty()) call.form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILE = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    /** Form-urlencoded or multipart/form-data; bytes are mapped 1:1 to chars to split multipart. */
    private static void parseBody(Call call, String type, byte[] body) throws IOException {
        Matcher boundary = type == null ? null : BOUNDARY.matcher(type);
        if (boundary == null || !type.startsWith("multipart/") || !boundary.find()) {
            parseForm(call, new String(body, StandardCharsets.UTF_8).trim());
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = DISPOSITION_NAME.matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = DISPOSITION_FILE.matcher(headers);
            if (file.find()) {
                call.files.add(new FilePart(name.group(1), file.group(1), bytes));
            } else {
                call.form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** A small PNG whose colour follows the path, so each picture differs. */
    private synchronized byte[] png(String path) throws IOException {
        byte[] cached = pngCache.get(path);
        if (cached != null) return cached;
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f));
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.WHITE);
        g.fillOval(70, 70, 100, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        pngCache.put(path, out.toByteArray());
        return out.toByteArray();
    }

    // ---- endpoints: one handler per path ----

    private void registerRoutes() {
        route("/Api/CommodityInfo/GetMainPageInfo", c -> homeInfo());
        route("/Api/CommodityInfo/GetCommodityTypeInfo", c -> state.seed.get("categories"));
        route("/Api/CommodityInfo/CommdityInfoDataBing", this::productPage);
        route("/Api/CommodityInfo/GetCommodityInfo", this::productInfo);
        route("/Api/ElectronicCommerce/PostGetShoppingCartCount", c -> state.need(c.get("CustomerGUID"), "10025").cart.size());
        route("/Api/ElectronicCommerce/PostAddShoppingCart", this::addShoppingCart);
        route("/Api/ElectronicCommerce/PostGetShoppingCartInfo", c -> state.cartInfo(state.need(c.get("CustomerGUID"), "10029"), 0));
        route("/Api/ElectronicCommerce/PostDelShoppingCart", this::deleteShoppingCart);
        route("/Api/MoveEdition/PostEditionUpdate", this::editionUpdate);
        route("/Api/SMS/SMS_GainSMSNum", this::sendSms);
        route("/Api/SMS/PostUserSMSVerify", this::verifySms);
        route("/Api/CustomerRegister/PostRegister", this::register);
        route("/Api/UserLogin/PostLogin", this::login);
        route("/Api/UserLogin/PostLoginList", this::loginLog);
        route("/Api/UserLogin/PostSelectMoneyIntegral", this::personalCenter);
        CheckoutRoutes.register(this);
        NearbyRoutes.register(this);
        GroupRoutes.register(this);
        AccountRoutes.register(this);
        MineRoutes.register(this);
        AssetRoutes.register(this);
        MessageRoutes.register(this);
    }

    /** The signed-in user named by the GUID field, checked against the call's Token. */
    private User auth(Call c, String guidField) {
        return state.checkToken(c.get("Token"), c.get(guidField));
    }

    private List<JsonObject> sellable() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : state.products.values()) if (BackendState.num(p, "CommodityStaus") == 1) list.add(p);
        return list;
    }

    /** HomeInfo: seeded banners, articles and activities; recommended products; the best sellers. */
    private JsonObject homeInfo() {
        JsonObject home = state.seed.getAsJsonObject("home");
        JsonObject o = new JsonObject();
        o.add("Banners", home.get("banners"));
        JsonArray recommend = new JsonArray();
        for (JsonElement id : home.getAsJsonArray("recommend")) {
            JsonObject row = state.card(state.products.get(id.getAsString()));
            row.addProperty("RecommendPicLink", BackendState.str(row, "CommodityMainPic"));
            recommend.add(row);
        }
        o.add("Recommend", recommend);
        o.add("Article", home.get("articles"));
        o.add("Activity", home.get("activities"));
        List<JsonObject> hot = sellable();
        hot.sort(Comparator.comparingInt((JsonObject p) -> BackendState.num(p, "CommoditySalesVolumes")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject p : hot.subList(0, Math.min(hot.size(), home.get("hotCount").getAsInt()))) rows.add(state.card(p));
        o.add("CommodityInfo", rows);
        return o;
    }

    /** One page (pageSize = page number, 10 rows) of a category ("" or "all" = every product), sorted by SecendType. */
    private JsonArray productPage(Call c) {
        String category = c.get("CommodityTypeGUID");
        int sort = c.integer("SecendType");
        int page = c.integer("pageSize");
        Comparator<JsonObject> order;
        switch (sort) {
            case 1: order = Comparator.comparingInt(p -> BackendState.num(p, "rank")); break;
            case 2: order = Comparator.comparing((JsonObject p) -> BackendState.str(p, "PublicTime")).reversed(); break;
            case 3: order = Comparator.comparingInt((JsonObject p) -> BackendState.num(p, "CommoditySalesVolumes")).reversed(); break;
            case 4: order = Comparator.comparingDouble(p -> p.get("CommodityPresentPrice").getAsDouble()); break;
            default: throw new ApiError("10015");
        }
        if (page < 1) throw new ApiError("10015");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : state.products.values()) {
            if (category.isEmpty() || category.equals("all") || category.equals(BackendState.str(p, "category"))) list.add(p);
        }
        list.sort(order);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_ROWS; i < Math.min(list.size(), page * PAGE_ROWS); i++) rows.add(state.card(list.get(i)));
        return rows;
    }

    /** ProductInfo of one product (the field is named CommodityTypeGUID but carries the product GUID). */
    private JsonObject productInfo(Call c) {
        JsonObject p = state.products.get(c.get("CommodityTypeGUID"));
        if (p == null) throw new ApiError("10031");
        JsonObject o = new JsonObject();
        o.add("CommodityInfo", state.card(p));
        o.add("CommodityInfoBanners", state.images(p, "banners"));
        o.add("CommodityInfoDescribes", state.images(p, "details"));
        return o;
    }

    /** state 1 = newly added, 2 = already there and its count went up. */
    private JsonObject addShoppingCart(Call c) {
        User u = auth(c, "CustomerGUID");
        boolean had = state.addToCart(u, c.get("CommodityGUID"));
        return state.cartInfo(u, had ? 2 : 1);
    }

    /** CommodityGUID is "id1|id2|". */
    private JsonObject deleteShoppingCart(Call c) {
        User u = state.need(c.get("CustomerGUID"), "10030");
        List<String> ids = new ArrayList<>(Arrays.asList(c.get("CommodityGUID").split("\\|")));
        ids.removeIf(String::isEmpty);
        if (ids.isEmpty()) throw new ApiError("10030");
        state.removeFromCart(u, ids);
        return state.cartInfo(u, 0);
    }

    /** The newest version record for the platform (MoveType 0 = Android); the app compares VersionCode. */
    private JsonObject editionUpdate(Call c) {
        JsonObject newest = null;
        for (JsonElement e : state.seed.getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (BackendState.str(v, "MoveType").equals(c.get("MoveType"))
                    && (newest == null || BackendState.num(v, "VersionCode") > BackendState.num(newest, "VersionCode"))) newest = v;
        }
        if (newest == null) throw new ApiError("10015");
        JsonObject o = newest.deepCopy();
        o.remove("MoveType");
        return o;
    }

    /** CheckCodeResult {FunctionID}; the code itself only goes to the log (the "SMS"). */
    private JsonObject sendSms(Call c) {
        BackendState.SmsCode code = state.sendSms(c.get("MobileNum"));
        System.out.println("[backend] SMS to " + code.mobile + ": code " + code.code + " (FunctionID " + code.functionId + ")");
        JsonObject o = new JsonObject();
        o.addProperty("FunctionID", code.functionId);
        return o;
    }

    /** Checks a code without using it up (the screens after it send the same code again); result null. */
    private Object verifySms(Call c) {
        String mobile = c.get("MobileNum");
        state.verifySms(mobile, c.get("CheckCode"), c.get("FunctionID"), false);
        String name = c.get("UserName");
        if (!name.isEmpty()) {
            User u = state.userByName(name);
            if (u == null || !u.mobile.equals(mobile)) throw new ApiError("10004");
        }
        return null;
    }

    private JsonObject register(Call c) {
        String name = c.get("UserName");
        String mobile = c.get("MobileNum");
        int length = name.replaceAll("[\\u4e00-\\u9fa5]", "aa").length();
        if (length < 2 || length > 20) throw new ApiError("10061");
        if (!mobile.matches("^1\\d{10}$")) throw new ApiError("10004");
        if (c.get("UserPassWord").isEmpty()) throw new ApiError("10015");
        User u;
        synchronized (state) {
            state.verifySms(mobile, c.get("CheckCode"), c.get("FunctionID"), false);
            u = state.register(name, c.get("UserPassWord"), mobile, c.get("InviterNum"));
            state.verifySms(mobile, c.get("CheckCode"), c.get("FunctionID"), true);
        }
        return state.userInfo(u);
    }

    /** UserInfo plus a new token in the envelope; UserName may be the user name or the mobile. */
    private JsonObject login(Call c) {
        User u = state.login(c.get("UserName"), c.get("UserPassWord"));
        c.token = state.newToken(u, c.get("DeviceID"));
        return state.userInfo(u);
    }

    /** Records where and on what device the user logged in. */
    private Object loginLog(Call c) {
        User u = state.need(c.get("UserGUID"), "10015");
        JsonObject entry = new JsonObject();
        for (Map.Entry<String, String> e : c.form.entrySet()) entry.addProperty(e.getKey(), e.getValue());
        entry.addProperty("LoginTime", java.time.LocalDateTime.now().withNano(0).toString());
        synchronized (state) {
            u.loginLog.add(entry);
        }
        return null;
    }

    /** PersonalCenterInfo of the signed-in user. */
    private JsonObject personalCenter(Call c) {
        User u = auth(c, "CustomerGUID");
        JsonObject o = new JsonObject();
        JsonObject counts = new JsonObject();
        synchronized (state) {
            o.addProperty("Balance", u.balance);
            o.addProperty("Integral", u.integral);
            o.addProperty("KallerBeanAmount", u.kailedou);
            o.addProperty("CouponCount", u.coupons.size());
            o.addProperty("UnReadMessaageCount", u.messages.stream().filter(m -> BackendState.num(m, "ReadStaus") == 0).count());
            counts.addProperty("Count_Pending", u.orders.stream().filter(m -> BackendState.num(m, "Staus") == 0).count());
            counts.addProperty("Count_Paid", u.orders.stream().filter(m -> BackendState.num(m, "Staus") == 1).count());
            counts.addProperty("Count_Unreceipt", u.orders.stream().filter(m -> BackendState.num(m, "Staus") == 3).count());
        }
        o.add("orderstauscount", counts);
        return o;
    }
}
