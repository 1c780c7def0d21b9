/*
 * Registers the signed-in user's own endpoints on the BSH backend. Most of them go through mine or
 * mineData, which look up the session user with LoginApi.user and answer 426 when there is none;
 * otherwise they hand the user map to the handler, which changes it in place. The handlers set
 * profile fields and the password, and count bumps per-user counters under "counts". The collect
 * page reads those counters back, grouped by COLLECT_GROUPS, with a missing counter shown as 0.
 * The version check gives status 0 when the app is current, 2 when the newest row of versions has
 * force true, and 1 otherwise.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signed-in user's own pages on the app's backend (BSH): profile updates, third-party
 * binding, password change, feedback, the app version check, the introduction and help lists
 * and the download/share text, and the personal-info pages (addresses, devices, how often each
 * kind of personal data was collected, export by mail). Lists come from the tables
 * {@code functions}, {@code helps}, {@code versions}, {@code shareInfo} and {@code addresses}
 * (user number to rows), which a test fills as the operators would.
 */
public class MineApi implements BackendServer.Api {

    /** The counters of the collected-info page, by the group the app shows them under. */
    private static final String[][] COLLECT_GROUPS = {
        {"id", "idModCount"}, {"avatar", "userInfoModCount"},
        {"photo", "updateAvatarCount", "updateFacePhotoCount", "applyAuthCount", "postHouseCount", "postCircleCount", "postFeedbackCount", "postPropertyFeedbackCount"},
        {"device", "loginCount", "feedbackCount"}, {"birthday", "userInfoModCount"}, {"constellation", "userInfoModCount"},
        {"gender", "userInfoModCount"}, {"nickName", "userInfoModCount"}, {"mobileNo", "loginCount"},
        {"qq", "userInfoModCount"}, {"wechat", "userInfoModCount"}, {"address", "addressModCount"},
        {"location", "selectDepCount", "rentHouseCount"}, {"circle", "postCircleCount"},
        {"rentHouse", "postHouseCount"}, {"order", "orderCount"},
    };

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        mine("bsh/backend/user/update/v18", (r, user) -> {
            for (String field : new String[]{"nickName", "birthday", "portraitUrl", "gender", "constellation"}) {
                if (r.param(field) != null && !r.param(field).isEmpty()) {
                    user.put(field, r.param(field));
                }
            }
            count(user, "userInfoModCount");
            if (r.param("portraitUrl") != null) {
                // the object sent is in the bucket named; the avatar shows by its address there
                user.put("portraitUrl", "https://" + r.param("bucketName") + "." + server.picturesEndpoint() + "/" + r.param("portraitUrl"));
                count(user, "updateAvatarCount");
            }
            return CircleApi.bsh2("0", "success", LoginApi.loginData(user, CircleApi.user(r)));
        });
        mine("bsh/backend/login-register/bind-quick/v18", (r, user) -> {
            LoginApi.bind(user, r.param("openType"), r.param("openId"));
            return CircleApi.bsh2("0", "success", null);
        });
        mine("bsh/backend/login-register/unbind-quick/v18", (r, user) -> {
            LoginApi.bind(user, r.param("openType"), null);
            return CircleApi.bsh2("0", "success", null);
        });
        mine("bsh/backend/user/update-password/v18", (r, user) -> {
            if (user.get("password") != null && !user.get("password").equals(r.param("oldPwd"))) {
                return CircleApi.bsh2("10012", "原密码错误", null);
            }
            if (r.param("newPwd", "").isEmpty()) {
                return CircleApi.bsh2("10011", "请设置密码", null);
            }
            user.put("password", r.param("newPwd"));
            return CircleApi.bsh2("0", "success", null);
        });
        mine("bsh/backend/feedback/v18", (r, user) -> {
            if (r.param("msg", "").trim().isEmpty()) {
                return CircleApi.bsh(400, "请填写意见内容", null);
            }
            Map<String, Object> row = new LinkedHashMap<>(r.params);
            row.put("userNo", user.get("userNo"));
            server.table("feedback", () -> java.util.Collections.synchronizedList(new ArrayList<Map<String, Object>>())).add(row);
            count(user, "feedbackCount");
            count(user, "postFeedbackCount");
            return CircleApi.bsh(null);
        });
        server.on(BackendServer.BSH, "bsh/backend/user/checkVersion/", r -> {
            List<Map<String, Object>> versions = server.table("versions", ArrayList::new);
            if (versions.isEmpty()) {
                return CircleApi.bsh2("0", "success", status(0, null));
            }
            Map<String, Object> latest = versions.get(versions.size() - 1);
            // the app names its own version last in the System-Info header; only a higher release is offered
            String systemInfo = r.headers.getOrDefault("system-info", "");
            boolean current = compareVersions(String.valueOf(latest.get("version")), systemInfo.substring(systemInfo.lastIndexOf("; ") + 1)) <= 0;
            return CircleApi.bsh2("0", "success", status(current ? 0 : Boolean.TRUE.equals(latest.get("force")) ? 2 : 1, latest));
        });
        server.on(BackendServer.BSH, "bsh/backend/function/list/v18", r -> CircleApi.bsh2("0", "success", server.table("functions", ArrayList::new)));
        server.on(BackendServer.BSH, "bsh/backend/useassistant/list/v18", r -> CircleApi.bsh2("0", "success", server.table("helps", ArrayList::new)));
        server.on(BackendServer.BSH, "bsh/backend/share-info/v18", r -> {
            Map<String, Object> info = server.table("shareInfo", LinkedHashMap::new);
            return info.isEmpty() ? CircleApi.bsh2("404", "暂无分享内容", null) : CircleApi.bsh2("0", "success", info);
        });
        // the personal-info pages (app.mineinfo.api.MineInfoService)
        mineData("bsh/backend/user-info/address/v18", (r, user) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userAddressList", server.table("addresses", ConcurrentHashMap<String, List<Object>>::new)
                    .getOrDefault(user.get("userNo"), new ArrayList<>()));
            return data;
        });
        mineData("bsh/backend/user-info/devices/v18", (r, user) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userDeviceList", user.getOrDefault("devices", new ArrayList<>()));
            return data;
        });
        mineData("bsh/backend/user-info/collect/v18", (r, user) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            Map<?, ?> counts = (Map<?, ?>) user.getOrDefault("counts", new LinkedHashMap<>());
            for (String[] group : COLLECT_GROUPS) {
                Map<String, Object> values = new LinkedHashMap<>();
                for (int i = 1; i < group.length; i++) {
                    Object n = counts.get(group[i]);
                    values.put(group[i], n == null ? 0 : n);
                }
                data.put(group[0], values);
            }
            return data;
        });
        mineData("bsh/backend/user-info/export/v18", (r, user) -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userNo", user.get("userNo"));
            row.put("email", r.param("email"));
            server.table("exports", () -> java.util.Collections.synchronizedList(new ArrayList<Map<String, Object>>())).add(row);
            return new LinkedHashMap<>();
        });
    }

    interface UserHandler {
        Object handle(BackendServer.Request r, Map<String, Object> user) throws Exception;
    }

    /** An endpoint for the signed-in user; without a session it answers 426, which sends the app to login. */
    private void mine(String path, UserHandler handler) {
        server.on(BackendServer.BSH, path, r -> {
            Map<String, Object> user = LoginApi.user(server, r);
            return user == null ? CircleApi.bsh2("426", "请重新登录", null) : handler.handle(r, user);
        });
    }

    /** Same, answering BshHttpResponse's shape (code 200, data). */
    private void mineData(String path, UserHandler handler) {
        server.on(BackendServer.BSH, path, r -> {
            Map<String, Object> user = LoginApi.user(server, r);
            return user == null ? CircleApi.bsh(426, "请重新登录", null) : CircleApi.bsh(handler.handle(r, user));
        });
    }

    /** Compares two versions such as "1.0.0" part by part as numbers; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] as = a.trim().split("\\."), bs = b.trim().split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            String x = i < as.length ? as[i].replaceAll("\\D", "") : "", y = i < bs.length ? bs[i].replaceAll("\\D", "") : "";
            int c = Long.compare(x.isEmpty() ? 0 : Long.parseLong(x), y.isEmpty() ? 0 : Long.parseLong(y));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static Map<String, Object> status(int status, Map<String, Object> release) {
        Map<String, Object> data = release == null ? new LinkedHashMap<>() : new LinkedHashMap<>(release);
        data.put("status", status);
        return data;
    }

    @SuppressWarnings("unchecked")
    static void count(Map<String, Object> user, String counter) {
        Map<String, Integer> counts = (Map<String, Integer>) user.computeIfAbsent("counts", k -> new ConcurrentHashMap<String, Integer>());
        counts.merge(counter, 1, Integer::sum);
    }

    /** Remembers the device a user signed in from, for the devices page. */
    @SuppressWarnings("unchecked")
    static void device(Map<String, Object> user, String model) {
        if (model == null || model.isEmpty()) {
            return;
        }
        List<Map<String, Object>> devices = (List<Map<String, Object>>) user.computeIfAbsent("devices", k -> new ArrayList<Map<String, Object>>());
        devices.removeIf(d -> model.equals(d.get("model")));
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("model", model);
        device.put("name", model);
        device.put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        devices.add(device);
    }
}
