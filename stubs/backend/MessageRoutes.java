// Part of the backend stand-in (see BackendServer): the endpoints of messages and feedback.
// A user's messages are ReplaceBasisInfo records on BackendState.User.messages (ReadStaus 0 =
// unread); each also carries, under the stand-in's own lower-case keys, the parts the app reads
// beside it in a ReplaceInfo: "orderproduct", "commission", "cashapply". Seeded from
// backend/seed-message.json (kstest's messages of each type, and the orders of ksparent that its
// pay-for-me requests name). Feedback is kept in MessageRoutes.feedback.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.BackendState.ApiError;
import backend.BackendState.User;

public final class MessageRoutes {
    private MessageRoutes() {
    }

    /** One feedback as received: who sent it, the text, and the uploaded photos. */
    public static final class Feedback {
        public final String userGuid, userName, message;
        public final List<BackendServer.FilePart> files;

        Feedback(String userGuid, String userName, String message, List<BackendServer.FilePart> files) {
            this.userGuid = userGuid;
            this.userName = userName;
            this.message = message;
            this.files = files;
        }
    }

    /** Every feedback received, oldest first (read by tests). */
    public static final List<Feedback> feedback = Collections.synchronizedList(new ArrayList<>());

    private static final String[] PARTS = {"orderproduct", "commission", "cashapply"};

    static void register(BackendServer server) {
        BackendState state = server.state;
        seed(state);
        route(server, "/Api/CustomerRegister/PostGetCustomerNotifyMessage", c -> page(state, c));
        route(server, "/Api/CustomerRegister/PostGetOneCustomerNotifyMessage", c -> replaceInfo(find(state, c.get("ReplacePayInfoGUID"))));
        route(server, "/Api/CustomerRegister/PostNotifyMessageRead", c -> {
            find(state, c.get("ReplacePayInfoGUID")).addProperty("ReadStaus", 1);
            return "";
        });
        route(server, "/Api/CustomerRegister/PostNotifyMessageUnReadCount",
                c -> (int) state.need(c.get("CustomerGUID"), "10015").messages.stream().filter(m -> BackendState.num(m, "ReadStaus") == 0).count());
        route(server, "/Api/Commerce/PostFeedbackPublic", c -> {
            User u = state.need(c.get("UserGUID"), "10015");
            if (c.get("FeedbackMessage").isEmpty() && c.files.isEmpty()) throw new ApiError("10015");
            feedback.add(new Feedback(u.guid, c.get("UserName"), c.get("FeedbackMessage"), new ArrayList<>(c.files)));
            return "";
        });
    }

    /** Runs the handler holding the state's lock, as the messages are changed in place. */
    private static void route(BackendServer server, String path, BackendServer.Handler handler) {
        server.route(path, c -> {
            synchronized (server.state) {
                return handler.handle(c);
            }
        });
    }

    private static void seed(BackendState state) {
        JsonObject seed;
        try (Reader in = new InputStreamReader(MessageRoutes.class.getResourceAsStream("/backend/seed-message.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed-message.json not readable", e);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("messages").entrySet()) {
            for (JsonElement m : e.getValue().getAsJsonArray()) {
                JsonObject info = m.getAsJsonObject();
                JsonObject basis = info.getAsJsonObject("replaceinfo");
                for (String part : PARTS) if (info.has(part)) basis.add(part, info.get(part));
                state.user(e.getKey()).messages.add(basis);
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("orders").entrySet()) {
            for (JsonElement o : e.getValue().getAsJsonArray()) state.user(e.getKey()).orders.add(o.getAsJsonObject());
        }
    }

    /** One page (pageSize = page number, pagerows per page) of the customer's messages, newest first. */
    private static JsonArray page(BackendState state, BackendServer.Call c) {
        User u = state.need(c.get("CustomerGUID"), "10015");
        int page = c.integer("pageSize");
        int rows = c.integer("pagerows");
        if (page < 1 || rows < 1) throw new ApiError("10015");
        List<JsonObject> list = new ArrayList<>(u.messages);
        list.sort(Comparator.comparing((JsonObject m) -> BackendState.str(m, "LaunchTime")).reversed());
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(list.size(), page * rows); i++) out.add(replaceInfo(list.get(i)));
        return out;
    }

    /** The message of that GUID, whoever it belongs to; unknown -> "10015". */
    private static JsonObject find(BackendState state, String guid) {
        for (User u : state.users.values()) {
            for (JsonObject m : u.messages) if (BackendState.str(m, "ReplacePayInfoGUID").equalsIgnoreCase(guid)) return m;
        }
        throw new ApiError("10015");
    }

    /** ReplaceInfo: the basis record less the stand-in's keys, with the parts beside it. */
    private static JsonObject replaceInfo(JsonObject m) {
        JsonObject basis = m.deepCopy();
        JsonObject info = new JsonObject();
        for (String part : PARTS) {
            if (basis.has(part)) info.add(part, basis.remove(part));
        }
        info.add("replaceinfo", basis);
        return info;
    }
}
