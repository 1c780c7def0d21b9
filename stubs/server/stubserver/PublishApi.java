/*
 * Lists the caller's own circle posts from CircleApi.posts, optionally filtered by circleNo. It
 * turns addTime into epoch milliseconds, using the current time when the date can't be parsed, and
 * turns extension into plain picture strings.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * "My posts" on the app's backend (BSH): the signed-in user's own circle posts, newest first, each
 * with its time in milliseconds and its picture addresses.
 */
public class PublishApi implements BackendServer.Api {

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.BSH, "circle/topic/my-dep/v18", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> post : CircleApi.posts(server)) {
                Map<String, Object> topic = CircleApi.topic(post);
                if (CircleApi.userNo(server, r).equals(topic.get("authorNo"))
                        && (r.params.get("circleNo") == null || r.params.get("circleNo").equals(topic.get("circleNo")))) {
                    mine.add(row(topic));
                }
            }
            return CircleApi.page(mine, r);
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> row(Map<String, Object> topic) {
        Map<String, Object> row = new LinkedHashMap<>(topic);
        try {
            row.put("addTime", String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(topic.get("addTime"))).getTime()));
        } catch (ParseException e) {
            row.put("addTime", String.valueOf(System.currentTimeMillis()));
        }
        List<String> pictures = new ArrayList<>();
        if (topic.get("extension") != null) {
            for (Map<String, Object> image : (List<Map<String, Object>>) topic.get("extension")) {
                pictures.add(String.valueOf(image.get("picture")));
            }
        }
        row.put("extension", pictures);
        return row;
    }
}
