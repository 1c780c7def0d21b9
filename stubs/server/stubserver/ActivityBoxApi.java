package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity box's marketing server (AD): the campaign an app event triggers (rows of
 * "activitybox.campaigns": event_key, url and an optional image), the banners of a position
 * (rows of "activitybox.banners": position_key, image, url) and the users it has seen.
 * The SDK sends its signed parameters as a query string.
 */
public class ActivityBoxApi implements BackendServer.Api {

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.AD, "activitybox/trigger", r -> {
            Map<String, String> p = query(r.body);
            for (Map<String, Object> row : rows(server, "activitybox.campaigns")) {
                if (String.valueOf(row.get("event_key")).equals(p.get("event_key"))) {
                    Map<String, Object> data = new LinkedHashMap<>(row);
                    data.remove("event_key");
                    return box(200, "success", data);
                }
            }
            return box(404, "no campaign for this event", null);
        });
        server.on(BackendServer.AD, "activitybox/banner", r -> {
            Map<String, String> p = query(r.body);
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> row : rows(server, "activitybox.banners")) {
                if (String.valueOf(row.get("position_key")).equals(p.get("position_key"))) {
                    banners.add(row);
                }
            }
            return box(200, "success", banners);
        });
        server.on(BackendServer.AD, "activitybox/login", r -> {
            Map<String, String> p = query(r.body);
            if (p.get("user_id") == null || p.get("user_id").isEmpty()) {
                return box(400, "no user", null);
            }
            rows(server, "activitybox.users").add(new LinkedHashMap<>(p));
            return box(200, "success", null);
        });
    }

    private static List<Map<String, Object>> rows(BackendServer server, String table) {
        return server.table(table, () -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static Map<String, String> query(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static Map<String, Object> box(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return body;
    }
}
