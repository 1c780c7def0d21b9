/*
 * Hands each signed-in user a fixed open id and a fresh random cookie value without contacting
 * YouZan.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The YouZan shop's sign-in on the app's backend (BSH): each signed-in user gets one YouZan open id
 * and a login cookie, kept in the table {@code youzan.logins} (user number to login); a new login
 * renews the cookie.
 */
public class YouZanApi implements BackendServer.Api {

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.BSH, "bsh/backend/youzan/login/v18", r -> {
            Map<String, Object> user = LoginApi.user(server, r);
            if (user == null) {
                return CircleApi.bsh(426, "请重新登录", null);
            }
            Map<String, Map<String, Object>> logins = server.table("youzan.logins", ConcurrentHashMap::new);
            Map<String, Object> login = logins.computeIfAbsent(String.valueOf(user.get("userNo")), no -> {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("yz_open_id", "yz" + no);
                row.put("cookie_key", "open_cookie_" + no);
                return row;
            });
            login.put("cookie_value", UUID.randomUUID().toString());
            return CircleApi.bsh(login);
        });
    }
}
