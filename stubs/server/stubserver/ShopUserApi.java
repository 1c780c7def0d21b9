/*
 * Keeps users, sessions and configs in the server's tables. App_login creates a user on the first
 * use of a mobile number and hands out a new session on every login. Every other endpoint resolves
 * that session through signedIn and answers 426 when the session is unknown.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shop backend stand-in, users: the shop session (/app/user/app_login gives a session_id that
 * every later form carries), the user's summary and level, the shop configs and the current
 * activity. The shop's paths are absolute ("/app/..."), so its host is the server's root.
 */
public final class ShopUserApi implements BackendServer.Api {

    static final String ROOT = "/";

    /** Rows: one map per user, keyed by mobile. */
    static Map<String, Map<String, Object>> users(BackendServer server) {
        return server.table("shop.users", LinkedHashMap::new);
    }

    /** session_id -> user_id. */
    static Map<String, String> sessions(BackendServer server) {
        return server.table("shop.sessions", LinkedHashMap::new);
    }

    /** The signed-in user of a request, or null when its session_id is unknown. */
    static Map<String, Object> user(BackendServer server, BackendServer.Request request) {
        String userId = sessions(server).get(request.param("session_id", ""));
        for (Map<String, Object> user : users(server).values()) {
            if (user.get("user_id").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** Answers 426 (session invalid) for a request without a live session. */
    static Object signedIn(BackendServer server, BackendServer.Request request, java.util.function.Function<Map<String, Object>, Object> then) {
        Map<String, Object> user = user(server, request);
        return user == null ? BackendServer.fail(426, "session invalid") : ok(then.apply(user));
    }

    /** The shop server's envelope: code 200 is success. */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> body = BackendServer.ok(data);
        body.put("code", 200);
        return body;
    }

    /** Rows of a list table. */
    static List<Map<String, Object>> rows(BackendServer server, String table) {
        return server.table(table, CopyOnWriteArrayList::new);
    }

    /** One page of rows in the shape of the shop's paged lists. */
    static Map<String, Object> page(List<Map<String, Object>> rows, int page, int perPage) {
        Map<String, Object> result = new LinkedHashMap<>();
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * perPage));
        result.put("current_page", page);
        result.put("data", rows.subList(from, Math.min(rows.size(), from + perPage)));
        result.put("total", rows.size());
        result.put("per_page", String.valueOf(perPage));
        result.put("last_page", (rows.size() + perPage - 1) / Math.max(1, perPage));
        return result;
    }

    @Override
    public void register(BackendServer server) {
        server.on(ROOT, "/app/user/app_login", request -> {
            String mobile = request.param("mobile");
            if (mobile == null) {
                return BackendServer.fail(400, "mobile required");
            }
            Map<String, Object> user = users(server).computeIfAbsent(mobile, m -> {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", String.valueOf(users(server).size() + 1));
                row.put("mobile", m);
                row.put("level", "1");
                row.put("level_name", "member");
                row.put("save_money", "0");
                return row;
            });
            user.put("nickname", request.param("nickname"));
            user.put("avatar_url", request.param("avatar_url"));
            user.put("dep_id", request.param("dep_id"));
            String sessionId = "s" + (sessions(server).size() + 1) + "-" + user.get("user_id");
            sessions(server).put(sessionId, (String) user.get("user_id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("session_id", sessionId);
            data.put("user_id", user.get("user_id"));
            data.put("user_level", user.get("level_name"));
            return ok(data);
        });
        server.on(ROOT, "/app/user/information", request -> signedIn(server, request, user -> user));
        server.on(ROOT, "/app/user/detail", request -> signedIn(server, request, user -> user));
        server.on(ROOT, "/app/user/wxacode", request -> signedIn(server, request, user -> "/wxacode/" + user.get("user_id") + ".png"));
        server.on(ROOT, "/app/user/getwxcode", request -> signedIn(server, request,
                user -> "/wxacode/" + user.get("user_id") + "-" + request.param("scene", "") + ".png"));
        server.on(ROOT, "/app/user/is_sj", request -> signedIn(server, request, user -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("status", user.get("inv_code") != null ? 1 : 0);
            return status;
        }));
        server.on(ROOT, "/app/user/set_sj", request -> signedIn(server, request, user -> {
            user.put("inv_code", request.param("inv_code"));
            return user;
        }));
        server.on(ROOT, "/app/user_level_log/create", request -> signedIn(server, request, user -> {
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("user_id", user.get("user_id"));
            log.put("type", request.param("type"));
            rows(server, "shop.level_logs").add(log);
            return log;
        }));
        // Configs by id; the home's config when no id is given.
        server.on(ROOT, "/app/user/get_shop_config", request -> signedIn(server, request,
                user -> server.table("shop.configs", LinkedHashMap::new).get(request.param("shop_config_id", "home"))));
        server.on(ROOT, "/app/user/activity_info", request -> signedIn(server, request,
                user -> server.table("shop.activity", LinkedHashMap::new)));
    }
}
