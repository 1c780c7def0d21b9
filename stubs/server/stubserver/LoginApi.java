package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * Accounts on the app's backend (BSH): users by mobile number, sessions, SMS and picture codes,
 * password and code login, the carrier's one-key login and third-party (WeChat/QQ) bindings.
 * The SMS codes it "sends" are kept in the table {@code sms} (mobile to the last code), where a
 * test reads them; a one-key token is resolved through {@code carrier} (token to mobile), which a
 * test fills as the carrier would.
 */
public class LoginApi implements BackendServer.Api {

    /** Codes the app reads: 11004 number not registered, 11015 code passed, set a password, 11027 third party not bound. */
    static final int WRONG_CODE = 11003, NOT_REGISTERED = 11004, CODE_EXPIRED = 11005, SET_PASSWORD = 11015, NOT_BOUND = 11027;

    private final Random random = new Random();
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.on("/", "/bsh/backend/captcha/send-captcha/v18", r -> {
            Map<String, Object> captcha = captcha(r, "quick-bind".equals(r.param("type")) ? r.param("token") : null);
            sendSms(captcha);
            return CircleApi.bsh(codeData(captcha, null));
        });
        server.on("/", "/bsh/backend/captcha/send-picCaptcha/v18", r -> {
            Map<String, Object> captcha = captcha(r, "quick-bind".equals(r.param("type")) ? r.param("token") : null);
            String picCode = String.valueOf(1000 + random.nextInt(9000));
            captcha.put("picCode", picCode);
            return CircleApi.bsh(codeData(captcha, "data:image/jpeg;base64," + picture(picCode)));
        });
        server.on("/", "/bsh/backend/captcha/check-picCode/v18", r -> {
            Map<String, Object> captcha = captchas().get(r.param("token", ""));
            if (captcha == null) {
                return CircleApi.bsh(CODE_EXPIRED, "验证码已过期", null);
            }
            if (!String.valueOf(r.param("picCode")).equalsIgnoreCase(String.valueOf(captcha.get("picCode")))) {
                return CircleApi.bsh(WRONG_CODE, "图形验证码错误", null);
            }
            sendSms(captcha);
            return CircleApi.bsh(codeData(captcha, null));
        });
        server.on("/", "/bsh/backend/captcha/other-vail-login/v18", this::checkCode);
        server.on("/", "/bsh/backend/flashCheck/flashMobileLogin/v18", r -> {
            String mobile = server.table("carrier", ConcurrentHashMap<String, String>::new).get(r.param("token", ""));
            if (mobile == null) {
                return CircleApi.bsh(CODE_EXPIRED, "一键登录失败", null);
            }
            Map<String, Object> user = users().computeIfAbsent(mobile, m -> newUser("+86", m));
            return CircleApi.bsh(login(user, r));
        });
        server.on(BackendServer.BSH, "bsh/backend/login-register/login/v18", r -> {
            Map<String, Object> user = users().get(digits(r.param("mobile")));
            if (user == null) {
                return CircleApi.bsh2(String.valueOf(NOT_REGISTERED), "手机号未注册", null);
            }
            if (user.get("password") == null || !user.get("password").equals(r.param("pwd"))) {
                return CircleApi.bsh2("10010", "账号或密码错误", null);
            }
            return CircleApi.bsh2("0", "success", login(user, r));
        });
        server.on(BackendServer.BSH, "bsh/backend/login-register/set-userpwd/v18", r -> {
            Map<String, Object> captcha = captchas().get(r.param("token", ""));
            if (captcha == null || !Boolean.TRUE.equals(captcha.get("passed"))) {
                // the device that passed a code check a moment ago
                captcha = verified().get(r.param("device_guid", ""));
            }
            String pwd = r.param("userpwd", "");
            if (captcha == null || !Boolean.TRUE.equals(captcha.get("passed"))) {
                return CircleApi.bsh2(String.valueOf(CODE_EXPIRED), "验证码已过期", null);
            }
            if (pwd.isEmpty()) {
                return CircleApi.bsh2("10011", "请设置密码", null);
            }
            String nationCode = (String) captcha.get("nationCode");
            Map<String, Object> user = users().computeIfAbsent((String) captcha.get("mobile"), m -> newUser(nationCode, m));
            user.put("password", pwd);
            bindPending(captcha, user);
            captchas().remove(captcha.get("token"));
            verified().remove(r.param("device_guid", ""));
            return CircleApi.bsh2("0", "success", login(user, r));
        });
        server.on(BackendServer.BSH, "bsh/backend/login-register/check-quick-login/v18", r -> {
            String field = "qq".equals(r.param("openType")) ? "qqBindId" : "wexinBindId";
            for (Map<String, Object> user : users().values()) {
                if (r.param("openId", "").equals(user.get(field))) {
                    return CircleApi.bsh2("0", "success", login(user, r));
                }
            }
            // the binding token: a later code check with type quick-bind binds this account
            String token = "bind-" + random.nextInt(1_000_000);
            Map<String, Object> pending = new LinkedHashMap<>();
            pending.put("openType", r.param("openType"));
            pending.put("openId", r.param("openId"));
            server.table("bindings", ConcurrentHashMap<String, Map<String, Object>>::new).put(token, pending);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            return CircleApi.bsh2(String.valueOf(NOT_BOUND), "账号未绑定手机号", data);
        });
    }

    private Object checkCode(BackendServer.Request r) {
        Map<String, Object> captcha = captchas().get(r.param("token", ""));
        if (captcha == null || captcha.get("code") == null) {
            return CircleApi.bsh(CODE_EXPIRED, "验证码已过期", null);
        }
        if (!captcha.get("code").equals(r.param("vailCode"))) {
            return CircleApi.bsh(WRONG_CODE, "验证码错误", null);
        }
        captcha.put("passed", true);
        verified().put(r.param("device_guid", ""), captcha);
        Map<String, Object> user = users().get((String) captcha.get("mobile"));
        String type = r.param("type", "");
        if (user == null && "vail-login".equals(type)) {
            return CircleApi.bsh(NOT_REGISTERED, "手机号未注册", null);
        }
        if (user == null || "register".equals(type) || "reset-pwd".equals(type)) {
            return CircleApi.bsh(SET_PASSWORD, "请设置登录密码", null);
        }
        bindPending(captcha, user);
        return CircleApi.bsh(login(user, r));
    }

    /** A new code request for a number: the token that the later calls name it by. */
    private Map<String, Object> captcha(BackendServer.Request r, String bindToken) {
        Map<String, Object> captcha = new ConcurrentHashMap<>();
        captcha.put("mobile", digits(r.param("mobile")));
        captcha.put("nationCode", r.param("nationCode", "+86"));
        captcha.put("type", r.param("type", ""));
        if (bindToken != null) {
            captcha.put("bindToken", bindToken);
        }
        // a binding goes on under the token that check-quick-login handed out
        String token = bindToken != null ? bindToken : "cap-" + random.nextInt(1_000_000);
        captcha.put("token", token);
        captchas().put(token, captcha);
        return captcha;
    }

    private void sendSms(Map<String, Object> captcha) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        captcha.put("code", code);
        server.table("sms", ConcurrentHashMap<String, String>::new).put((String) captcha.get("mobile"), code);
    }

    private static Map<String, Object> codeData(Map<String, Object> captcha, String picCode) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", captcha.get("token"));
        data.put("picCode", picCode);
        return data;
    }

    /** Binds the third-party account waiting under the code's binding token to the user. */
    private void bindPending(Map<String, Object> captcha, Map<String, Object> user) {
        Object token = captcha.get("bindToken");
        Map<String, Object> pending = token == null ? null
                : server.table("bindings", ConcurrentHashMap<String, Map<String, Object>>::new).remove(token);
        if (pending != null) {
            bind(user, (String) pending.get("openType"), (String) pending.get("openId"));
        }
    }

    static void bind(Map<String, Object> user, String openType, String openId) {
        boolean qq = "qq".equals(openType);
        user.put(qq ? "qqBind" : "weixinBind", openId != null);
        if (openId == null) {
            user.remove(qq ? "qqBindId" : "wexinBindId");
        } else {
            user.put(qq ? "qqBindId" : "wexinBindId", openId);
        }
    }

    private Map<String, Object> newUser(String nationCode, String mobile) {
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("userNo", String.valueOf(10000 + users().size() + 1));
        user.put("userName", mobile);
        user.put("nationCode", nationCode == null ? "+86" : nationCode);
        user.put("nickName", mobile.length() > 4 ? "用户" + mobile.substring(mobile.length() - 4) : mobile);
        user.put("gender", "");
        user.put("qqBind", false);
        user.put("weixinBind", false);
        return user;
    }

    /** Opens a session; its token is the user's number, the identity the other API families read. */
    private Map<String, Object> login(Map<String, Object> user, BackendServer.Request r) {
        String token = (String) user.get("userNo");
        MineApi.device(user, r.param("device_name"));
        sessions(server).put(token, (String) user.get("userName"));
        MineApi.count(user, "loginCount");
        return loginData(user, token);
    }

    static Map<String, Object> loginData(Map<String, Object> user, String token) {
        Map<String, Object> data = new LinkedHashMap<>(user);
        // the app keeps the (salted) password it is handed, and an empty one for code-only users
        data.putIfAbsent("password", "");
        data.remove("counts");
        data.remove("devices");
        data.put("token", token);
        return data;
    }

    /** The user of a request's session (token field or header), or null. */
    static Map<String, Object> user(BackendServer server, BackendServer.Request r) {
        String mobile = sessions(server).get(CircleApi.user(r));
        return mobile == null ? null : users(server).get(mobile);
    }

    static Map<String, Map<String, Object>> users(BackendServer server) {
        return server.table("users", ConcurrentHashMap::new);
    }

    static Map<String, String> sessions(BackendServer server) {
        return server.table("sessions", ConcurrentHashMap::new);
    }

    private Map<String, Map<String, Object>> users() {
        return users(server);
    }

    private Map<String, Map<String, Object>> captchas() {
        return server.table("captchas", ConcurrentHashMap::new);
    }

    private Map<String, Map<String, Object>> verified() {
        return server.table("verified", ConcurrentHashMap::new);
    }

    private static String digits(String mobile) {
        return mobile == null ? "" : mobile.replaceAll("[^0-9]", "");
    }

    /** The picture code drawn as a small JPEG, base64. */
    private static String picture(String code) throws Exception {
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        g.drawString(code, 20, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
