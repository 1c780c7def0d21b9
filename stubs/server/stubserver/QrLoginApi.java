package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * QR-code sign-in of another device (a remote control or TV) on the app's backend (BSH): the
 * device shows a login code, kept in the table {@code qrLogins} (code to its state, put there by
 * a test as the device would); the signed-in app confirms it, and the code then belongs to that user.
 */
public class QrLoginApi implements BackendServer.Api {

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.BSH, "bsh/backend/qrcode-login/confirm/v1", r -> {
            Map<String, Object> user = LoginApi.user(server, r);
            Map<String, Object> login = server.table("qrLogins", ConcurrentHashMap<String, Map<String, Object>>::new)
                    .get(r.param("loginCode", ""));
            if (user == null) {
                return CircleApi.bsh(426, "请重新登录", null);
            }
            if (login == null || login.get("userNo") != null) {
                return CircleApi.bsh(404, "二维码已失效", null);
            }
            login.put("userNo", user.get("userNo"));
            return CircleApi.bsh(null);
        });
    }
}
