// Part of the backend stand-in (see BackendServer): the endpoints of profile, address, ID card, relations, member centre.
// Adds the users of seed-mine.json (a recommender chain under kstest, a non-member) to the state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import backend.BackendState.ApiError;
import backend.BackendState.User;

public final class MineRoutes {
    private MineRoutes() {
    }

    /** Membership recharge orders by user GUID: {OrderCode, Type, Amount, Paid}; Alipay's answer decides Paid. */
    public static final Map<String, List<JsonObject>> RECHARGES = new ConcurrentHashMap<>();

    private static final Pattern DATE = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    static void register(BackendServer server) {
        BackendState state = server.state;
        JsonObject seed;
        try (Reader in = new InputStreamReader(MineRoutes.class.getResourceAsStream("/backend/seed-mine.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed-mine.json not readable", e);
        }
        synchronized (state) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject o = e.getAsJsonObject();
                User u = new User();
                u.guid = BackendState.str(o, "UserGUID");
                u.name = BackendState.str(o, "UserName");
                u.password = BackendState.str(o, "password");
                u.mobile = BackendState.str(o, "MobileNum");
                u.receiveMobile = u.mobile;
                u.realName = BackendState.str(o, "UserRealName");
                u.sex = BackendState.num(o, "UserSex");
                u.level = BackendState.num(o, "CustomerLevel");
                u.parentGuid = BackendState.str(o, "parent");
                if (o.has("BrithDay")) u.birthDay = BackendState.str(o, "BrithDay");
                u.address = BackendState.str(o, "UserAddress");
                u.receiveAddress = u.address;
                u.balance = o.has("Balance") ? o.get("Balance").getAsDouble() : 0;
                u.integral = BackendState.num(o, "Integral");
                u.kailedou = BackendState.num(o, "KallerBeanAmount");
                state.users.put(u.guid, u);
            }
        }
        JsonObject prices = seed.getAsJsonObject("recharge");

        // Profile and delivery address: all fields at once; empty UserRealName/IdCard leave those alone.
        server.route("/Api/UserLogin/PostUpdateUser", c -> {
            User u = state.checkToken(c.get("Token"), c.get("UserGUID"));
            String name = c.get("UserName");
            if (name.isEmpty()) throw new ApiError("10015");
            synchronized (state) {
                User other = state.userByName(name);
                if (other != null && other != u) throw new ApiError("10002");
                u.name = name;
                u.sex = c.integer("UserSex");
                Matcher date = DATE.matcher(c.get("BrithDay"));
                if (date.find()) {
                    u.birthDay = String.format("%s-%02d-%02dT00:00:00", date.group(1),
                            Integer.parseInt(date.group(2)), Integer.parseInt(date.group(3)));
                }
                u.receiverName = c.get("ReceiverName");
                u.receiveMobile = c.get("ReceiveMobileNum");
                u.address = c.get("UserAddress");
                u.receiveAddress = u.address;
                if (!c.get("UserRealName").isEmpty()) u.realName = c.get("UserRealName");
                if (!c.get("IdCard").isEmpty()) u.idCard = c.get("IdCard");
            }
            c.token = c.get("Token");
            return null;
        });

        // Avatar: a Base64 picture, kept under /Images/Photo/...; answers its URL.
        server.route("/Api/CustomerRegister/PostSetCustomerPhoto", c -> {
            User u = state.checkToken(c.get("Token"), c.get("CustomerGUID"));
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(c.get("Base64"));
                if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) throw new ApiError("10015");
            } catch (IllegalArgumentException | java.io.IOException e) {
                throw new ApiError("10015");
            }
            String path = "/Images/Photo/" + u.guid + "_" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
            server.files.put(path, bytes);
            synchronized (state) {
                u.photo = "http://api.portal.example" + path;
            }
            return u.photo;
        });

        // Real-name verification: a Chinese name and an ID number whose check digit (GB 11643) holds.
        server.route("/Api/UserLogin/PostUpdateIdCard", c -> {
            User u = state.checkToken(c.get("Token"), c.get("UserGUID"));
            String name = c.get("UserRealName");
            String id = c.get("IdCard").toUpperCase();
            if (!name.matches("^[\\u4e00-\\u9fa5]+$") || !validIdCard(id)) throw new ApiError("10010");
            synchronized (state) {
                u.realName = name;
                u.idCard = id;
                u.realNameVerify = 1;
            }
            c.token = c.get("Token");
            return null;
        });

        // The user's referrals, three levels deep: [CustomerGroupItem{childrenCustomer: [..{childrenCustomer}]}].
        server.route("/Api/CustomerRegister/PostCustomerRealtionshipNetwork", c -> {
            User u = state.need(c.get("UserGUID"), "10015");
            synchronized (state) {
                return network(state, u, 3);
            }
        });

        // Membership: Type 0..3 -> an unpaid order and the Alipay order string to pay it with.
        server.route("/Api/CustomerRegister/PostCustomerRecharge", c -> {
            User u = state.checkToken(c.get("Token"), c.get("CustomerGUID"));
            String type = c.get("Type");
            if (!prices.has(type)) throw new ApiError("10015");
            JsonObject order = new JsonObject();
            order.addProperty("OrderCode", "VIP" + System.currentTimeMillis() + (int) (Math.random() * 1000));
            order.addProperty("Type", Integer.parseInt(type));
            order.addProperty("Amount", prices.get(type).getAsInt());
            order.addProperty("Paid", false);
            RECHARGES.computeIfAbsent(u.guid, k -> new ArrayList<>()).add(order);
            // The order string carries a fixed text in place of a signature; Alipay expects an
            // RSA2 signature over the other parameters, made with the merchant's private key, so
            // the Alipay SDK cannot pay this order and Paid only changes when Alipay's answer is
            // given to the stub.
            return "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + order.get("OrderCode").getAsString() + "\",\"total_amount\":\""
                    + order.get("Amount").getAsInt() + ".00\",\"subject\":\"会员充值\"}&sign_type=RSA2&sign=stand-in";
        });

        // Unread notify messages of the user (the Mine tab's message badge).
        server.route("/Api/CustomerRegister/PostNotifyMessageUnReadCount", c -> {
            User u = state.need(c.get("CustomerGUID"), "10015");
            synchronized (state) {
                return u.messages.stream().filter(m -> BackendState.num(m, "ReadStaus") == 0).count();
            }
        });
    }

    static boolean validIdCard(String id) {
        if (id.matches("^\\d{15}$")) return true;
        if (!id.matches("^\\d{17}[\\dX]$")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        return ID_CHECK.charAt(sum % 11) == id.charAt(17);
    }

    private static JsonArray network(BackendState state, User parent, int depth) {
        JsonArray rows = new JsonArray();
        for (User u : state.users.values()) {
            if (!parent.guid.equals(u.parentGuid)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("PhotoPath", u.photo);
            row.addProperty("UserName", u.name);
            row.addProperty("UserRealName", u.realName);
            row.addProperty("CustomerCount", (int) state.users.values().stream().filter(x -> u.guid.equals(x.parentGuid)).count());
            if (depth > 1) row.add("childrenCustomer", network(state, u, depth - 1));
            rows.add(row);
        }
        return rows;
    }
}
