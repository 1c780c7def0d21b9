package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The door SDK's backend (prefix SDK): app tokens, SDK accounts (one per mobile number, with its
 * SIP account), the rooms a user is authorised in, and per-room user settings (open-door
 * permissions, face). Rooms and doors are installed by the property, so tests put them with
 * {@link #addRoom} and {@link SdkDoorApi#addDoor}; everything else is what the app stored.
 * Answers use the SDK's envelope: code 0 and the payload under "object".
 */
public class SdkAccountApi implements BackendServer.Api {

    static final String P = "appsdk/";

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.SDK, P + "open-auth/token/get/v1", r -> {
            // Any non-empty appId and secret get a token in this stub, since the pair is never
            // matched against a registered app, whereas a real token service refuses an unknown
            // app or a wrong secret.
            if (r.param("appId", "").isEmpty() || r.param("secret", "").isEmpty()) {
                return fail(40101, "appId or secret missing");
            }
            String token = UUID.randomUUID().toString();
            tokens(server).put(token, r.param("appId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            data.put("signKey", Integer.toHexString(token.hashCode()));
            data.put("expiresIn", 7200);
            return ok(data);
        });
        server.on(BackendServer.SDK, P + "open-auth/token/check/v1",
                r -> tokens(server).containsKey(r.param("token", "")) ? ok("valid") : fail(40426, "token invalid"));
        server.on(BackendServer.SDK, P + "user/login/v1", r -> {
            if (!tokens(server).containsKey(r.headers.getOrDefault("token", ""))) {
                return fail(40426, "用户登录状态过期");
            }
            String mobile = r.param("mobileNo", "");
            if (mobile.isEmpty()) {
                return fail(40001, "mobile_no is Empty");
            }
            Map<String, Object> user = users(server).computeIfAbsent(mobile, m -> newUser(server, r.param("nationCode", "86"), m));
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("appId", tokens(server).get(r.headers.get("token")));
            login.put("sdkInfo", user.get("sdkInfo"));
            return ok(login);
        });
        server.on(BackendServer.SDK, P + "user/quit/v1", r -> user(server, r) == null ? fail(40426, "未登录") : ok(null));
        server.on(BackendServer.SDK, P + "user-auth/config/department/mget/v1", r -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("records", new ArrayList<>());
            return ok(config);
        });
        server.on(BackendServer.SDK, P + "device/push-id/create/v1", r -> {
            Map<String, Object> user = user(server, r);
            if (user == null) {
                return fail(40426, "未登录");
            }
            user.put("deviceToken", r.param("deviceToken"));
            return ok(null);
        });
        server.on(BackendServer.SDK, P + "device/aliyun-oss/sts/get/v1", r -> {
            Map<String, Object> credentials = new LinkedHashMap<>();
            // The key id and secret are fixed strings and only the security token changes per
            // call, whereas Alibaba Cloud STS issues a fresh temporary key pair with each grant.
            credentials.put("accessKeyId", "standin");
            credentials.put("accessKeySecret", "standin");
            credentials.put("securityToken", UUID.randomUUID().toString());
            credentials.put("expiration", String.valueOf(System.currentTimeMillis() + 3_600_000L));
            Map<String, Object> directory = new LinkedHashMap<>();
            // The picture store of FileTokenApi.
            directory.put("bucket", FileTokenApi.BUCKET);
            directory.put("endpoint", server.picturesEndpoint());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("credentials", credentials);
            data.put("ossCatalog", "door/");
            data.put("remoteDirectory", directory);
            return ok(data);
        });
        server.on(BackendServer.SDK, P + "comm/stat/biz-pv/v1", r -> ok(null));
        server.on(BackendServer.SDK, P + "user/room/list/v1", r -> {
            Map<String, Object> user = user(server, r);
            if (user == null) {
                return fail(40426, "未登录");
            }
            List<Map<String, Object>> mine = roomsOf(server, user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", mine);
            if (r.param("latitude") != null) {
                data.put("latelyRoomNumberId", mine.isEmpty() ? null : mine.get(0).get("roomId"));
            } else {
                List<String> topics = new ArrayList<>();
                for (Map<String, Object> room : mine) {
                    topics.add("room/" + room.get("roomId"));
                }
                data.put("topic", topics);
            }
            return ok(data);
        });
        server.on(BackendServer.SDK, P + "user/open-door-settings/get/v1", r -> {
            Map<String, Object> room = authorisedRoom(server, r);
            if (room == null) {
                return fail(40119, "无该房屋权限");
            }
            Map<String, Object> settings = new LinkedHashMap<>();
            for (String way : new String[]{"appOpenDoor", "bluetoothOpenDoor", "totpOpenDoor", "passwordOpenDoor", "videoOpenDoor"}) {
                settings.put(way, String.valueOf(room.getOrDefault(way, "1")));
            }
            return ok(settings);
        });
        server.on(BackendServer.SDK, P + "user/face/get/v1", r -> {
            Map<String, Object> user = user(server, r);
            if (user == null) {
                return fail(40426, "未登录");
            }
            Map<String, Object> face = new LinkedHashMap<>();
            face.put("mobileNo", user.get("mobileNo"));
            face.put("nationCode", user.get("nationCode"));
            face.put("faceImgUrl", user.get("faceImgUrl"));
            face.put("userPaidStatus", user.getOrDefault("userPaidStatus", "1"));
            face.put("faceappSettings", SdkRoomApi.faceSettings(server));
            return ok(face);
        });
    }

    /** Installs a room for the users with these mobile numbers; returns the stored room. */
    public static Map<String, Object> addRoom(BackendServer server, String roomId, String depName, String roomFullName,
            String... mobiles) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("roomId", roomId);
        room.put("depId", String.valueOf(depName.hashCode() & 0x7fffffff));
        room.put("depName", depName);
        room.put("buildName", "1栋");
        room.put("unitName", "1单元");
        room.put("roomNo", roomId);
        room.put("roomFullName", roomFullName);
        room.put("authType", 1);
        room.put("mobiles", new ArrayList<>(List.of(mobiles)));
        rooms(server).put(roomId, room);
        return room;
    }

    static Map<String, Object> newUser(BackendServer server, String nationCode, String mobile) {
        int n = users(server).size() + 1;
        Map<String, Object> sdkInfo = new LinkedHashMap<>();
        sdkInfo.put("openId", "open-" + mobile);
        sdkInfo.put("userId", String.valueOf(10000 + n));
        sdkInfo.put("sipNo", "8" + mobile);
        sdkInfo.put("sipPassword", "sip" + n);
        sdkInfo.put("sipDomain", "127.0.0.1");
        sdkInfo.put("udpPort", "5060");
        sdkInfo.put("mqttHost", "127.0.0.1");
        sdkInfo.put("mqttPort", String.valueOf(DoorMqttBroker.port()));
        sdkInfo.put("idCardApiKey", "key-" + n);
        sdkInfo.put("idCardApiSecret", "secret-" + n);
        Map<String, Object> user = new ConcurrentHashMap<>();
        user.put("nationCode", nationCode);
        user.put("mobileNo", mobile);
        user.put("sdkInfo", sdkInfo);
        return user;
    }

    static Map<String, String> tokens(BackendServer server) {
        return server.table("sdk.tokens", ConcurrentHashMap::new);
    }

    static Map<String, Map<String, Object>> users(BackendServer server) {
        return server.table("sdk.users", ConcurrentHashMap::new);
    }

    static Map<String, Map<String, Object>> rooms(BackendServer server) {
        return server.table("sdk.rooms", () -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** The SDK user of the request, found by the openId header of a valid token, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> user(BackendServer server, BackendServer.Request r) {
        if (!tokens(server).containsKey(r.headers.getOrDefault("token", ""))) {
            return null;
        }
        String openId = r.headers.getOrDefault("openid", "");
        for (Map<String, Object> user : users(server).values()) {
            if (openId.equals(((Map<String, Object>) user.get("sdkInfo")).get("openId"))) {
                return user;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> roomsOf(BackendServer server, Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (rooms(server)) {
            for (Map<String, Object> room : rooms(server).values()) {
                if (((List<String>) room.get("mobiles")).contains(String.valueOf(user.get("mobileNo")))) {
                    Map<String, Object> copy = new LinkedHashMap<>(room);
                    copy.remove("mobiles");
                    mine.add(copy);
                }
            }
        }
        return mine;
    }

    /** The room named by the request's roomId, when the request's user is authorised in it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> authorisedRoom(BackendServer server, BackendServer.Request r) {
        Map<String, Object> user = user(server, r);
        Map<String, Object> room = rooms(server).get(r.param("roomId", ""));
        return user != null && room != null && ((List<String>) room.get("mobiles")).contains(String.valueOf(user.get("mobileNo")))
                ? room : null;
    }

    static Map<String, Object> ok(Object object) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", "success");
        body.put("object", object);
        return body;
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        return body;
    }

    /** One page of a list in the SDK's list shape (total and records). */
    static Map<String, Object> page(List<?> all, BackendServer.Request r) {
        int limit = r.intParam("limit", 20);
        int page = Math.max(1, r.intParam("page", 1));
        int from = Math.min(all.size(), (page - 1) * limit);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", all.size());
        data.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))));
        return data;
    }
}
