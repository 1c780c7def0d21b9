package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** "My posts" on the app's backend (BSH): the signed-in user's own circle posts, newest first. */
public class PublishApi implements BackendServer.Api {

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.BSH, "circle/topic/my-dep/v18", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> post : CircleApi.posts(server)) {
                Map<String, Object> topic = CircleApi.topic(post);
                if (CircleApi.user(r).equals(topic.get("authorNo"))
                        && (r.params.get("circleNo") == null || r.params.get("circleNo").equals(topic.get("circleNo")))) {
                    mine.add(topic);
                }
            }
            return CircleApi.page(mine, r);
        });
    }
}
