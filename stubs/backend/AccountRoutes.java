// Part of the backend stand-in (see BackendServer): the endpoints of passwords, mobile and accounts.
// It also seeds accounts of its own, all with password 123456, so that runs changing passwords
// and mobiles leave the shared seed users alone: kspwd (13600136000), ksmobile (13600136001),
// ksswitch1 and ksswitch2 (both 13600136002), ksexpire (13600136003), kslogin (13600136004),
// kspwd2 (13600136005).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import backend.BackendState.ApiError;
import backend.BackendState.User;

final class AccountRoutes {
    private AccountRoutes() {
    }

    /** QQ (Type 1) and WeChat (Type 2) open ids bound to users: "type|openid" -> user GUID. */
    static final Map<String, String> openIds = new HashMap<>();

    static void register(BackendServer server) {
        BackendState state = server.state;
        String[][] seed = {{"kspwd", "13600136000"}, {"ksmobile", "13600136001"},
                {"ksswitch1", "13600136002"}, {"ksswitch2", "13600136002"}, {"ksexpire", "13600136003"}, {"kslogin", "13600136004"}, {"kspwd2", "13600136005"}};
        for (String[] user : seed) state.register(user[0], BackendState.md5("123456"), user[1], "");
        server.route("/Api/UserLogin/PostCheckUserNameAndMobileNum", c -> named(state, c).name);
        server.route("/Api/UserLogin/PostForgetUpdatePassWord", c -> {
            User u = named(state, c);
            if (c.get("NewUserPassWord").isEmpty()) throw new ApiError("10015");
            synchronized (state) {
                u.password = c.get("NewUserPassWord");
            }
            return null;
        });
        server.route("/Api/UserLogin/PostUpdatePassWord", c -> {
            User u = state.checkToken(c.get("Token"), c.get("UserGUID"));
            if (!u.name.equalsIgnoreCase(c.get("UserName")) || !u.mobile.equals(c.get("MobileNum"))) throw new ApiError("10011");
            String type = c.get("PostType");
            String pw = c.get(type.equals("2") ? "NewUserPassWord" : "NewSafePw");
            if (pw.isEmpty() || !(type.equals("2") || type.equals("4"))) throw new ApiError("10015");
            synchronized (state) {
                if (type.equals("2")) u.password = pw; else u.tradePassword = pw;
            }
            return null;
        });
        server.route("/Api/UserLogin/PostUpdateMobileNum", c -> {
            User u = state.checkToken(c.get("Token"), c.get("UserGUID"));
            String mobile = c.get("NewMobileNum");
            if (!u.mobile.equals(c.get("MobileNum"))) throw new ApiError("10004");
            synchronized (state) {
                state.verifySms(u.mobile, c.get("CheckCode"), c.get("FunctionID"), false);
                try {
                    state.verifySms(mobile, c.get("NewCheckCode"), c.get("NewFunctionID"), false);
                } catch (ApiError e) {
                    throw new ApiError("10008");
                }
                state.verifySms(u.mobile, c.get("CheckCode"), c.get("FunctionID"), true);
                state.verifySms(mobile, c.get("NewCheckCode"), c.get("NewFunctionID"), true);
                u.mobile = mobile;
            }
            return null;
        });
        server.route("/Api/UserLogin/PostGetOneMobileUserList", c -> {
            JsonArray list = new JsonArray();
            for (User u : state.usersByMobile(c.get("MobileNum"))) list.add(userInfo(state, u));
            return list;
        });
        server.route("/Api/CustomerRegister/PostCheckOtherLoginOpenID", c -> {
            String guid;
            synchronized (openIds) {
                guid = openIds.get(c.get("Type") + "|" + c.get("OpenID"));
            }
            if (guid == null) return null;
            User u = state.user(guid);
            c.token = state.newToken(u, c.get("DeviceID"));
            return userInfo(state, u);
        });
        server.route("/Api/CustomerRegister/PostOpenIDRegister", c -> openIdRegister(state, c));
    }

    /** The user of UserName whose mobile is MobileNum. */
    private static User named(BackendState state, BackendServer.Call c) {
        User u = state.userByName(c.get("UserName"));
        if (u == null || !u.mobile.equals(c.get("MobileNum"))) throw new ApiError("10011");
        return u;
    }

    /** UserInfo with the open ids bound to the user. */
    static JsonObject userInfo(BackendState state, User u) {
        JsonObject o = state.userInfo(u);
        synchronized (openIds) {
            for (Map.Entry<String, String> e : openIds.entrySet()) {
                if (e.getValue().equals(u.guid)) {
                    o.addProperty(e.getKey().startsWith("1|") ? "QQOpenID" : "WXOpenID", e.getKey().substring(2));
                }
            }
        }
        return o;
    }

    /** Binds the open id to the mobile's first account, or to a new account named after the mobile; logs in. */
    private static JsonObject openIdRegister(BackendState state, BackendServer.Call c) {
        String mobile = c.get("MobileNum");
        String type = c.get("Type");
        if (c.get("OpenID").isEmpty() || !(type.equals("1") || type.equals("2"))) throw new ApiError("10015");
        User u;
        synchronized (state) {
            state.verifySms(mobile, c.get("CheckCode"), c.get("FunctionID"), true);
            java.util.List<User> users = state.usersByMobile(mobile);
            if (users.isEmpty()) {
                u = state.register(mobile, BackendState.md5(UUID.randomUUID().toString()), mobile, "");
                u.photo = c.get("PhotoPath");
            } else {
                u = users.get(0);
            }
        }
        synchronized (openIds) {
            openIds.put(type + "|" + c.get("OpenID"), u.guid);
        }
        c.token = state.newToken(u, c.get("deviceID"));
        return userInfo(state, u);
    }
}
