/*
 * Keeps the reply push setting on the signed-in user's row, reading "1" until the user sets it.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signed-in user's notification settings on the app's backend (BSH): whether replies to
 * the user's circle posts are pushed ("1" on, "0" off; on until the user turns it off).
 */
public class UserConfigApi implements BackendServer.Api {

    @Override
    public void register(BackendServer server) {
        server.on("/", "/bsh/backend/userConfig/getUserConfig/v18", r -> {
            Map<String, Object> user = LoginApi.user(server, r);
            if (user == null) {
                return CircleApi.bsh(426, "请重新登录", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("circleReplyPushStatus", user.getOrDefault("circleReplyPushStatus", "1"));
            return CircleApi.bsh(data);
        });
        server.on("/", "/bsh/backend/userConfig/setReplyPushConfig/v18", r -> {
            Map<String, Object> user = LoginApi.user(server, r);
            if (user == null) {
                return CircleApi.bsh(426, "请重新登录", null);
            }
            user.put("circleReplyPushStatus", r.param("pushStatus", "1"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("resultStatus", user.get("circleReplyPushStatus"));
            return CircleApi.bsh(data);
        });
    }
}
