package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Community activities and welfare on the app's backend (BSH): rows of "discovery.activities"
 * (activityId, title, photoUrl, activityUrl, pushDate, pushUserName, optional depId and openMode). A row
 * goes out with its openMode, else the one its address says: "1" a path on this backend, "0" a whole address.
 */
public class DiscoveryApi implements BackendServer.Api {

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.BSH, "bsh/backend/activity-list/v18", r -> {
            List<String> depIds = MessageApi.split(r.params.get("depIds"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : MessageApi.rows(server, "discovery.activities")) {
                if ((row.get("depId") == null || depIds.contains(String.valueOf(row.get("depId"))))
                        && (r.params.get("pushUserName") == null || r.params.get("pushUserName").equals(row.get("pushUserName")))) {
                    Map<String, Object> item = new LinkedHashMap<>(row);
                    item.putIfAbsent("openMode", String.valueOf(row.get("activityUrl")).startsWith("/") ? "1" : "0");
                    list.add(item);
                }
            }
            MessageApi.markRead(server, r, r.params.get("pushUserName"));
            return CircleApi.page(list, r);
        });
    }
}
