package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad aggregation SDK's server (AD): the platforms the SDK starts, the waterfall of each ad
 * placement, and the reports of requests, loads, errors, exposures, clicks and rewards. The
 * operator (or a test) stores platforms in "adsdk.platforms" ({plat, id, value}) and placements in
 * "adsdk.placements" ({advertId, data, bid, load}); a placement that is not stored has no config.
 */
public class AdSdkApi implements BackendServer.Api {

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.AD, "sdk/init", r -> answer(rows(server, "adsdk.platforms")));
        server.on(BackendServer.AD, "sdk/adConfig", r -> {
            String advertId = r.param("advertId");
            for (Map<String, Object> placement : rows(server, "adsdk.placements")) {
                if (String.valueOf(placement.get("advertId")).equals(advertId)) {
                    Map<String, Object> body = answer(placement.getOrDefault("data", new ArrayList<>()));
                    body.put("bid", placement.getOrDefault("bid", new ArrayList<>()));
                    body.put("rId", "r" + System.nanoTime());
                    body.put("load", placement.getOrDefault("load", 0));
                    return body;
                }
            }
            Map<String, Object> none = new LinkedHashMap<>();
            none.put("code", 404);
            none.put("message", "no config for " + advertId);
            return none;
        });
        for (String event : new String[]{"appInfo", "report/exposure", "report/click", "report/reward",
                "report/videoId", "report/request", "report/load", "report/error"}) {
            server.on(BackendServer.AD, "sdk/" + event, r -> {
                Map<String, Object> report = new LinkedHashMap<>(r.params);
                report.put("event", event);
                rows(server, "adsdk.reports").add(report);
                return answer(null);
            });
        }
    }

    static List<Map<String, Object>> rows(BackendServer server, String table) {
        return server.table(table, () -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The SDK's envelope: code 1 is success. */
    static Map<String, Object> answer(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 1);
        body.put("message", "success");
        body.put("data", data);
        return body;
    }
}
