// Part of the backend stand-in (see BackendServer): the endpoints of balance, payout accounts, withdrawals, records, kailedou.
// Each user's assets (payout accounts, balance / points / kailedou records, withdrawals, trade-password
// errors of the day) are kept here, seeded from backend/seed-assets.json; balance, points and kailedou
// themselves stay on BackendState.User. Running totals of the records are worked out from the user's
// current balance / points, newest record first.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import backend.BackendServer.Call;
import backend.BackendState.ApiError;
import backend.BackendState.User;

public final class AssetRoutes {
    private AssetRoutes() {
    }

    /** One user's assets on the stand-in; lists are oldest first. */
    public static final class Assets {
        /** CardInfo records; BankCardStaus 0 = bound, 1 = unbound. */
        public final List<JsonObject> cards = new ArrayList<>();
        /** RecordDetailsInfo records of the balance, of the points; AccountRecordBean records of kailedou. */
        public final List<JsonObject> money = new ArrayList<>(), integral = new ArrayList<>(), kailedou = new ArrayList<>();
        /** Withdrawal applications (CashapplyInfo fields). */
        public final List<JsonObject> withdrawals = new ArrayList<>();
        LocalDate day = LocalDate.now();
        double withdrawnToday;
        /** The partner's area sales (the 周薪基数 the account page shows); -1 = none. */
        double areaSale = -1.0;

        /** Today's withdrawals; they start again at midnight. */
        void rollDay() {
            if (!LocalDate.now().equals(day)) {
                day = LocalDate.now();
                withdrawnToday = 0;
            }
        }

        public synchronized double withdrawnToday() {
            rollDay();
            return withdrawnToday;
        }
    }

    public static final int MAX_CARDS = 10;
    public static final int MAX_PASSWORD_ERRORS = 5;
    private static final Map<User, Assets> assets = new WeakHashMap<>();
    /** Withdrawal fee in percent, the day's limit, the least amount and the least fee. */
    public static float proportion;
    public static double dayLimit, minAmount, minFee;

    static void register(BackendServer server) {
        loadSeed(server.state);
        BackendState state = server.state;
        server.route("/Api/Commerce/PostUserBankInfo", c -> accountInfo(state.checkToken(c.get("Token"), c.get("CustomerGUID"))));
        server.route("/Api/Commerce/PostBankInfoAdd", c -> addCard(state.checkToken(c.get("Token"), c.get("UserGUID")), c));
        server.route("/Api/Commerce/PostBankInfoUpdate", c -> unbindCard(state.checkToken(c.get("Token"), c.get("CustomerGUID")), c.get("BankCardGUID")));
        server.route("/Api/Commerce/WithdrawDeposit", c -> withdraw(state, state.checkToken(c.get("Token"), c.get("CustomerGUID")), c));
        server.route("/Api/UserLogin/PostCustomerMoneyInfo", c -> records(state.checkToken(c.get("Token"), c.get("CustomerGUID")), "money", c.integer("pageSize"), BackendServer.PAGE_ROWS));
        server.route("/Api/UserLogin/PostCustomerIntegralInfo", c -> records(state.checkToken(c.get("Token"), c.get("CustomerGUID")), "integral", c.integer("pageSize"), BackendServer.PAGE_ROWS));
        server.route("/Api/UserLogin/PostCustomerKallerBeanAccountInfo", c -> records(state.checkToken(c.get("Token"), c.get("CustomerGUID")), "kailedou", c.integer("pageSize"), c.integer("pagerows")));
        server.route("/Api/CustomerRegister/PostCheckUserName", c -> checkUserName(state, c.get("UserName")));
        server.route("/Api/UserLogin/PostKallerBeanDonation", c -> donate(state, c));
    }

    /** The user's assets (empty for a user the seed doesn't name). */
    public static Assets of(User u) {
        synchronized (assets) {
            return assets.computeIfAbsent(u, k -> new Assets());
        }
    }

    private static void loadSeed(BackendState state) {
        JsonObject seed;
        try (Reader in = new InputStreamReader(AssetRoutes.class.getResourceAsStream("/backend/seed-assets.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed-assets.json not readable", e);
        }
        JsonObject terms = seed.getAsJsonObject("withdrawal");
        proportion = terms.get("Proportion").getAsFloat();
        dayLimit = terms.get("dayLimit").getAsDouble();
        minAmount = terms.get("minAmount").getAsDouble();
        minFee = terms.get("minFee").getAsDouble();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("users").entrySet()) {
            User u = state.userByName(e.getKey());
            if (u == null) continue;
            JsonObject s = e.getValue().getAsJsonObject();
            Assets a = of(u);
            synchronized (a) {
                if (s.has("AreaSaleTotalAmount")) a.areaSale = s.get("AreaSaleTotalAmount").getAsDouble();
                for (JsonElement c : s.getAsJsonArray("cards")) {
                    JsonObject card = card(u, c.getAsJsonObject().get("BankCardType").getAsInt(),
                            BackendState.str(c.getAsJsonObject(), "BankCardID"), BackendState.str(c.getAsJsonObject(), "BankShortName"));
                    card.addProperty("BankCardGUID", BackendState.str(c.getAsJsonObject(), "BankCardGUID"));
                    a.cards.add(card);
                    if (c.getAsJsonObject().has("default")) u.bankCardGuid = BackendState.str(card, "BankCardGUID");
                }
                for (JsonElement r : s.getAsJsonArray("money")) {
                    JsonArray f = r.getAsJsonArray();
                    a.money.add(moneyRecord(u, f.get(0).getAsString(), f.get(1).getAsDouble(), f.get(2).getAsString(), f.get(3).getAsString(), f.get(4).getAsString()));
                }
                for (JsonElement r : s.getAsJsonArray("integral")) {
                    JsonArray f = r.getAsJsonArray();
                    a.integral.add(integralRecord(u, f.get(0).getAsString(), f.get(1).getAsInt(), f.get(2).getAsString(), f.get(3).getAsString()));
                }
                for (JsonElement r : s.getAsJsonArray("kailedou")) {
                    JsonArray f = r.getAsJsonArray();
                    a.kailedou.add(beanRecord(u, "", f.get(0).getAsString(), f.get(1).getAsInt(), f.get(2).getAsString(), f.get(3).getAsString()));
                }
            }
        }
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    private static JsonObject card(User u, int type, String id, String shortName) {
        JsonObject o = new JsonObject();
        o.addProperty("BankCardGUID", UUID.randomUUID().toString());
        o.addProperty("UserGUID", u.guid);
        o.addProperty("BankCardID", id);
        o.addProperty("BankShortName", shortName);
        o.addProperty("BankName", shortName);
        o.addProperty("BankNameInit", "");
        o.addProperty("UserName", u.realName);
        o.addProperty("BankCardType", type);
        o.addProperty("BankCardStaus", 0);
        o.addProperty("Remarks", "");
        return o;
    }

    static JsonObject moneyRecord(User u, String type, double amount, String time, String message, String complete) {
        JsonObject o = new JsonObject();
        o.addProperty("CustomerAccountRecordGUID", UUID.randomUUID().toString());
        o.addProperty("CustomerGUID", u.guid);
        o.addProperty("OrderGUID", "");
        o.addProperty("Amount", BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.addProperty("PaymentsType", type);
        o.addProperty("TradeTime", time);
        o.addProperty("PaymentsMessage", message);
        o.addProperty("Remarks", "");
        o.addProperty("IsComplete", complete);
        return o;
    }

    static JsonObject integralRecord(User u, String type, int amount, String time, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("CustomerIntegralRecordGUID", UUID.randomUUID().toString());
        o.addProperty("CustomerGUID", u.guid);
        o.addProperty("Integral", String.valueOf(amount));
        o.addProperty("PaymentsType", type);
        o.addProperty("TradeTime", time);
        o.addProperty("PaymentsMessage", message);
        o.addProperty("Remarks", "");
        return o;
    }

    static JsonObject beanRecord(User u, String source, String type, int amount, String time, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("CustomerKallerBeanAccountRecordGUID", UUID.randomUUID().toString());
        o.addProperty("CustomerGUID", u.guid);
        o.addProperty("SourceGUID", source);
        o.addProperty("Amount", amount);
        o.addProperty("PaymentsType", type);
        o.addProperty("TradeTime", time);
        o.addProperty("PaymentsMessage", message);
        o.addProperty("Remarks", "");
        return o;
    }

    /**
     * A page (from 1) of the user's balance, points or kailedou records, newest first; balance and
     * points records carry SumMoney, the total after them, counted back from the current total.
     */
    private static JsonArray records(User u, String kind, int page, int rows) {
        if (page < 1 || rows < 1) throw new ApiError("10015");
        Assets a = of(u);
        List<JsonObject> list = new ArrayList<>();
        synchronized (a) {
            List<JsonObject> records = kind.equals("money") ? a.money : kind.equals("integral") ? a.integral : a.kailedou;
            for (int i = records.size() - 1; i >= 0; i--) list.add(records.get(i).deepCopy());
        }
        if (!kind.equals("kailedou")) {
            BigDecimal sum = BigDecimal.valueOf(kind.equals("money") ? u.balance : u.integral);
            for (JsonObject r : list) {
                r.addProperty("SumMoney", sum.doubleValue());
                BigDecimal amount = new BigDecimal(BackendState.str(r, kind.equals("money") ? "Amount" : "Integral"));
                sum = "收入".equals(BackendState.str(r, "PaymentsType")) ? sum.subtract(amount) : sum.add(amount);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(list.size(), page * rows); i++) out.add(list.get(i));
        return out;
    }

    private static List<JsonObject> boundCards(Assets a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : a.cards) if (BackendState.num(c, "BankCardStaus") == 0) list.add(c.deepCopy());
        return list;
    }

    /** MineAccountInfo: levels, balance, the fee proportion, what may still be withdrawn today, area sales, the bound accounts. */
    private static JsonObject accountInfo(User u) {
        Assets a = of(u);
        JsonObject o = new JsonObject();
        synchronized (a) {
            o.addProperty("CustomerLevel", u.level);
            o.addProperty("ParterLevel", u.parterLevel);
            o.addProperty("Balance", u.balance);
            o.addProperty("Proportion", proportion);
            o.addProperty("SameDayGetMoney", Math.max(0, dayLimit - a.withdrawnToday()));
            o.addProperty("AreaSaleTotalAmount", a.areaSale);
            JsonArray cards = new JsonArray();
            for (JsonObject c : boundCards(a)) cards.add(c);
            o.add("result", cards);
        }
        return o;
    }

    /** Binds a payout account for a verified user with a trade password; answers the bound accounts. */
    private static List<JsonObject> addCard(User u, Call c) {
        String id = c.get("BankCardID");
        if (id.isEmpty() || c.get("BankShortName").isEmpty()) throw new ApiError("10015");
        if (u.realNameVerify != 1) throw new ApiError("10010");
        if (u.tradePassword.isEmpty()) throw new ApiError("10012");
        Assets a = of(u);
        synchronized (a) {
            List<JsonObject> bound = boundCards(a);
            for (JsonObject card : bound) if (BackendState.str(card, "BankCardID").equals(id)) throw new ApiError("10013");
            if (bound.size() >= MAX_CARDS) throw new ApiError("10012");
            JsonObject card = card(u, c.integer("BankCardType"), id, c.get("BankShortName"));
            a.cards.add(card);
            if (u.bankCardGuid.isEmpty()) u.bankCardGuid = BackendState.str(card, "BankCardGUID");
            return boundCards(a);
        }
    }

    /** Unbinds one of the user's accounts; answers the accounts still bound. */
    private static List<JsonObject> unbindCard(User u, String cardGuid) {
        Assets a = of(u);
        synchronized (a) {
            JsonObject card = boundCard(a, cardGuid);
            card.addProperty("BankCardStaus", 1);
            if (u.bankCardGuid.equals(cardGuid)) u.bankCardGuid = "";
            return boundCards(a);
        }
    }

    private static JsonObject boundCard(Assets a, String cardGuid) {
        for (JsonObject card : a.cards) {
            if (BackendState.str(card, "BankCardGUID").equals(cardGuid) && BackendState.num(card, "BankCardStaus") == 0) return card;
        }
        throw new ApiError("10015");
    }

    /**
     * Checks the trade password, sent as typed or as its MD5 (the app sends both forms); a wrong one
     * is counted for the day, and from the fifth on none is taken until midnight.
     */
    public static boolean tradePasswordMatches(User u, String sent) {
        synchronized (u) {
            if (CheckoutRoutes.tradePasswordErrors(u) >= MAX_PASSWORD_ERRORS) return false;
            boolean ok = !u.tradePassword.isEmpty()
                    && (u.tradePassword.equalsIgnoreCase(sent) || u.tradePassword.equalsIgnoreCase(BackendState.md5(sent)));
            if (ok) u.tradePasswordErrors = 0; else u.tradePasswordErrors++;
            return ok;
        }
    }

    /** The fee for an amount: the proportion in percent, to the cent, at least the least fee. */
    public static double fee(double amount) {
        double f = Math.round(amount * proportion) / 100d;
        return f < minFee ? minFee : f;
    }

    /** Takes the amount (fee included) from the balance for the chosen account; answers the UserInfo. */
    private static JsonObject withdraw(BackendState state, User u, Call c) {
        if (u.status == 1) throw new ApiError("10005");
        if (u.status == 2) throw new ApiError("10017");
        double amount, fee;
        try {
            amount = new BigDecimal(c.get("ApplyAmount")).doubleValue();
            fee = new BigDecimal(c.get("ServiceAmount")).doubleValue();
        } catch (NumberFormatException e) {
            throw new ApiError("10015");
        }
        Assets a = of(u);
        synchronized (state) {
            synchronized (a) {
                JsonObject card = boundCard(a, c.get("BankCardGUID"));
                if (amount < minAmount || amount > dayLimit - a.withdrawnToday()) throw new ApiError("10021");
                if (amount > u.balance) throw new ApiError("10024");
                if (Math.abs(fee - fee(amount)) > 0.001) throw new ApiError("10020");
                if (!tradePasswordMatches(u, c.get("SafePW"))) throw new ApiError("10060");
                u.balance = BigDecimal.valueOf(u.balance).subtract(BigDecimal.valueOf(amount)).doubleValue();
                a.withdrawnToday += amount;
                String time = now();
                String account = BackendState.str(card, "BankShortName") + "(" + BackendState.str(card, "BankCardID") + ")";
                JsonObject apply = new JsonObject();
                apply.addProperty("CustomerCashApplyGUID", UUID.randomUUID().toString());
                apply.addProperty("CustomerGUID", u.guid);
                apply.addProperty("ApplyAmount", amount);
                apply.addProperty("ServiceAmount", fee);
                apply.addProperty("Proportion", proportion);
                apply.addProperty("RealAmount", BigDecimal.valueOf(amount).subtract(BigDecimal.valueOf(fee)).doubleValue());
                apply.addProperty("ApplyTime", time);
                apply.addProperty("BankCardGUID", BackendState.str(card, "BankCardGUID"));
                apply.addProperty("BankCardType", BackendState.num(card, "BankCardType"));
                apply.addProperty("BankCardID", BackendState.str(card, "BankCardID"));
                apply.addProperty("UserName", u.name);
                apply.addProperty("IsComplete", 0);
                apply.addProperty("AuditingStaus", 0);
                a.withdrawals.add(apply);
                a.money.add(moneyRecord(u, "支出", amount, time, "提现到" + account, "0"));
            }
        }
        // the app saves this answer as the signed-in user (token included), so the token goes back with it
        c.token = c.get("Token");
        return state.userInfo(u);
    }

    /** The user of that name (GUID and names only). */
    private static JsonObject checkUserName(BackendState state, String name) {
        User u = state.userByName(name);
        if (u == null) throw new ApiError("10015", "该用户不存在");
        JsonObject o = new JsonObject();
        o.addProperty("UserGUID", u.guid);
        o.addProperty("UserName", u.name);
        o.addProperty("UserRealName", u.realName);
        o.addProperty("photopath", u.photo);
        return o;
    }

    /** Moves kailedou from the user to another one with the user's trade password; both ledgers get a record. */
    private static String donate(BackendState state, Call c) {
        User from = state.need(c.get("UserGUID"), "10015");
        User to = state.user(c.get("ToUserGUID"));
        if (to == null || to == from) throw new ApiError("10015", "对方用户不存在");
        int amount = c.integer("KallerBeanAmount");
        if (amount < 1) throw new ApiError("10015");
        if (from.status == 1) throw new ApiError("10005");
        if (from.status == 2) throw new ApiError("10017");
        synchronized (state) {
            if (!tradePasswordMatches(from, c.get("swPWD"))) throw new ApiError("10060", "交易密码错误");
            if (amount > from.kailedou) throw new ApiError("10024", "凯乐豆不足");
            from.kailedou -= amount;
            to.kailedou += amount;
            String time = now();
            Assets fa = of(from), ta = of(to);
            synchronized (fa) {
                fa.kailedou.add(beanRecord(from, to.guid, "支出", amount, time, "赠送给" + to.name));
            }
            synchronized (ta) {
                ta.kailedou.add(beanRecord(to, from.guid, "收入", amount, time, "来自" + from.name + "的赠送"));
            }
        }
        return "赠送成功";
    }
}
