package stubserver;


import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The door SDK's backend for the doors (prefix SDK): the key package of a room with the user's
 * order and aliases, opening a door (answered as the door's server does: the door opens when the
 * user is authorised in the room, the door serves that room and is online), the lifts of a room,
 * door passwords (refused with 6000 when no door of the room is online to take one), the entry
 * cards of a room and the open records, each with the door camera's snapshot kept in the picture
 * store ({@link FileTokenApi}). Doors are installed with
 * {@link #addDoor}; openings, lift calls and passwords are stored as the app makes them.
 */
public class SdkDoorApi implements BackendServer.Api {

    static final String P = SdkAccountApi.P;
    /**
     * Open types in the records, as the app sends them: 2 its key (the default of
     * JalneLixAPIManagerConvertAdapter.appOpen), 3 a door's call answered, 5 a call the user placed
     * to the door; the door's own 1 password, 4 face, 6 card.
     */
    static final String[][] OPEN_TYPES = {{"1", "密码开门"}, {"2", "APP开门"}, {"3", "视频开门"}, {"4", "人脸开门"}, {"5", "呼叫开门"}, {"6", "刷卡开门"}};

    private final Random random = new Random();

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.SDK, P + "door/key-package/list/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(server, r);
            Map<String, Object> room = SdkAccountApi.authorisedRoom(server, r);
            if (room == null) {
                return SdkAccountApi.fail(40119, "无该房屋权限");
            }
            List<Map<String, Object>> keys = new ArrayList<>();
            for (Map<String, Object> door : sorted(server, user, r.param("roomId"))) {
                Map<String, Object> key = new LinkedHashMap<>(door);
                key.remove("roomIds");
                key.put("doorAlias", aliases(server).get(user.get("mobileNo") + "|" + door.get("doorId")));
                keys.add(key);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", keys);
            data.put("isBluetooth", "1");
            data.put("managementPhone", room.get("managementPhone"));
            return SdkAccountApi.ok(data);
        });
        server.on(BackendServer.SDK, P + "door/key-package/sort/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(server, r);
            if (SdkAccountApi.authorisedRoom(server, r) == null) {
                return SdkAccountApi.fail(40119, "无该房屋权限");
            }
            List<String> order = new ArrayList<>();
            for (String id : r.param("doorIds", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    order.add(id.trim());
                }
            }
            sorts(server).put(user.get("mobileNo") + "|" + r.param("roomId"), order);
            return SdkAccountApi.ok(null);
        });
        server.on(BackendServer.SDK, P + "door/key-package/alias/set/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(server, r);
            if (user == null || !doors(server).containsKey(r.param("doorId", ""))) {
                return SdkAccountApi.fail(40120, "门禁不存在");
            }
            String alias = r.param("alias", "").trim();
            if (alias.isEmpty() || alias.length() > 20) {
                return SdkAccountApi.fail(40121, "别名不合法");
            }
            aliases(server).put(user.get("mobileNo") + "|" + r.param("doorId"), alias);
            return SdkAccountApi.ok(null);
        });
        server.on(BackendServer.SDK, P + "door/key/open-the-door/v1", r -> open(server, r, "1"));
        server.on(BackendServer.SDK, P + "door/elevator/list/v1", r -> {
            Map<String, Object> room = SdkAccountApi.authorisedRoom(server, r);
            if (room == null) {
                return SdkAccountApi.fail(40119, "无该房屋权限");
            }
            @SuppressWarnings("unchecked")
            List<Object> floors = (List<Object>) room.getOrDefault("elevators", Collections.emptyList());
            if (floors.isEmpty()) {
                return SdkAccountApi.fail(40048, "该房屋未开通梯控");
            }
            return SdkAccountApi.ok(SdkAccountApi.page(floors, r));
        });
        server.on(BackendServer.SDK, P + "door/elevator/take/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(server, r);
            Map<String, Object> room = SdkAccountApi.rooms(server).get(r.param("userSelectedRoomId", ""));
            if (user == null || room == null || !room.containsKey("elevators")) {
                return SdkAccountApi.fail(40048, "该房屋未开通梯控");
            }
            Map<String, Object> call = new LinkedHashMap<>();
            call.put("mobileNo", user.get("mobileNo"));
            call.put("roomId", room.get("roomId"));
            call.put("roomNumber", r.param("roomNumber"));
            call.put("roomNumberId", r.param("roomNumberId"));
            list(server, "sdk.elevatorCalls").add(call);
            return SdkAccountApi.ok(null);
        });
        server.on(BackendServer.SDK, P + "door/password/open-the-door/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(server, r);
            Map<String, Object> room = SdkAccountApi.authorisedRoom(server, r);
            if (room == null) {
                return SdkAccountApi.fail(40119, "无该房屋权限");
            }
            List<Map<String, Object>> statuses = new ArrayList<>();
            List<Map<String, Object>> details = new ArrayList<>();
            boolean opensAny = false;
            for (Map<String, Object> door : sorted(server, user, r.param("roomId"))) {
                boolean online = "1".equals(door.get("isOnline"));
                opensAny |= online;
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("doorId", door.get("doorId"));
                status.put("doorGuid", door.get("doorGuid"));
                status.put("status", online ? "1" : "0");
                status.put("message", online ? "下发成功" : "门禁离线");
                statuses.add(status);
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("doorGuid", door.get("doorGuid"));
                detail.put("doorName", door.get("doorName"));
                detail.put("status", online ? "1" : "0");
                detail.put("support", "1");
                details.add(detail);
            }
            if (!opensAny) {
                return SdkAccountApi.fail(6000, "该房屋暂无可用门禁，临时密码无法开门");
            }
            long expiresIn = 24 * 3600;
            Map<String, Object> pwd = new LinkedHashMap<>();
            pwd.put("passwordId", String.valueOf(list(server, "sdk.passwords").size() + 1));
            pwd.put("roomId", r.param("roomId"));
            pwd.put("mobileNo", user.get("mobileNo"));
            pwd.put("password", String.format(Locale.US, "%06d", random.nextInt(1_000_000)));
            pwd.put("expiredAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + expiresIn * 1000)));
            pwd.put("status", "0");
            pwd.put("details", details);
            list(server, "sdk.passwords").add(pwd);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("password", pwd.get("password"));
            data.put("expiredAt", pwd.get("expiredAt"));
            data.put("expiresIn", String.valueOf(expiresIn));
            data.put("records", statuses);
            return SdkAccountApi.ok(data);
        });
        server.on(BackendServer.SDK, P + "door/password/list/v1", r -> {
            if (SdkAccountApi.authorisedRoom(server, r) == null) {
                return SdkAccountApi.fail(40119, "无该房屋权限");
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            for (Map<String, Object> pwd : passwords(server, r)) {
                Map<String, Object> info = new LinkedHashMap<>(pwd);
                info.remove("details");
                // "2", expired, once the stored expiry has passed
                if (now.compareTo((String) pwd.get("expiredAt")) >= 0) {
                    info.put("status", "2");
                }
                mine.add(0, info);
            }
            return SdkAccountApi.ok(SdkAccountApi.page(mine, r));
        });
        server.on(BackendServer.SDK, P + "door/password/get/v1", r -> {
            for (Map<String, Object> pwd : passwords(server, r)) {
                if (pwd.get("passwordId").equals(r.param("passwordId"))) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("expiredAt", pwd.get("expiredAt"));
                    data.put("list", pwd.get("details"));
                    return SdkAccountApi.ok(data);
                }
            }
            return SdkAccountApi.fail(40122, "密码不存在");
        });
        server.on(BackendServer.SDK, P + "user-auth/self-auth/card/list/v1", r -> {
            Map<String, Object> room = SdkAccountApi.rooms(server).get(r.param("roomId", ""));
            @SuppressWarnings("unchecked")
            List<Object> cards = room == null ? Collections.emptyList() : (List<Object>) room.getOrDefault("cards", Collections.emptyList());
            return SdkAccountApi.ok(SdkAccountApi.page(cards, r));
        });
        server.on(BackendServer.SDK, P + "comm/dict/list/v1", r -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (String[] type : OPEN_TYPES) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("value", type[0]);
                t.put("name", type[1]);
                types.add(t);
            }
            return SdkAccountApi.ok(SdkAccountApi.page(types, r));
        });
        server.on(BackendServer.SDK, P + "door/room-inout-log/list/v1", r -> SdkAccountApi.ok(SdkAccountApi.page(opens(server, r, false), r)));
        server.on(BackendServer.SDK, P + "door/user-inout-log/list/v1", r -> SdkAccountApi.ok(SdkAccountApi.page(opens(server, r, true), r)));
    }

    /** Installs a door serving these rooms. */
    public static Map<String, Object> addDoor(BackendServer server, String doorId, String doorName, String... roomIds) {
        Map<String, Object> door = new LinkedHashMap<>();
        door.put("doorId", doorId);
        door.put("doorName", doorName);
        door.put("doorGuid", "guid-" + doorId);
        door.put("doorSipNo", "9" + doorId);
        door.put("doorType", "1");
        door.put("doorVersionType", "1");
        door.put("isOnline", "1");
        door.put("isSupportToken", "1");
        door.put("totpToken", "totp-" + doorId);
        door.put("totpPinLength", "6");
        door.put("totpExpireTime", "60");
        door.put("roomIds", new ArrayList<>(List.of(roomIds)));
        doors(server).put(doorId, door);
        return door;
    }

    private Object open(BackendServer server, BackendServer.Request r, String openType) throws Exception {
        Map<String, Object> user = SdkAccountApi.user(server, r);
        if (user == null) {
            return SdkAccountApi.fail(40426, "用户登录状态过期");
        }
        Map<String, Object> room = SdkAccountApi.authorisedRoom(server, r);
        Map<String, Object> door = doors(server).get(r.param("doorId", ""));
        if (room == null || door == null || !((List<?>) door.get("roomIds")).contains(room.get("roomId"))) {
            return SdkAccountApi.fail(40119, "无该门禁开门权限");
        }
        if (!"1".equals(door.get("isOnline"))) {
            return SdkAccountApi.fail(40130, "门禁设备离线");
        }
        Date now = new Date();
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", String.valueOf(list(server, "sdk.opens").size() + 1));
        record.put("roomId", room.get("roomId"));
        record.put("doorGuid", door.get("doorGuid"));
        record.put("doorName", door.get("doorName"));
        record.put("openType", String.valueOf(r.param("openType", openType)));
        record.put("openTypeInfo", typeName(r.param("openType", openType)));
        record.put("userName", user.get("mobileNo"));
        record.put("mobileNo", user.get("mobileNo"));
        record.put("ownerType", "1");
        record.put("isConnect", "1");
        record.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
        record.put("time", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now));
        record.put("timestamp", String.valueOf(now.getTime() / 1000));
        record.put("transactionId", r.param("tid"));
        String snapshot = "door/" + record.get("id") + ".jpg";
        server.<Map<String, byte[]>>table("oss.objects", ConcurrentHashMap::new).put(snapshot, snapshot(now));
        record.put("imgUrl", "https://" + FileTokenApi.BUCKET + "." + server.picturesEndpoint() + "/" + snapshot);
        record.put("thumbnailUrl", record.get("imgUrl"));
        list(server, "sdk.opens").add(record);
        return SdkAccountApi.ok("success");
    }

    /** The door camera's picture of an opening, a JPEG stamped with its time. */
    private static byte[] snapshot(Date time) throws Exception {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.GRAY);
        g.fillRect(0, 0, 320, 240);
        g.setColor(Color.WHITE);
        g.drawString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time), 10, 230);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static String typeName(String type) {
        for (String[] t : OPEN_TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        return type;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> sorted(BackendServer server, Map<String, Object> user, String roomId) {
        List<Map<String, Object>> keys = new ArrayList<>();
        for (Map<String, Object> door : doors(server).values()) {
            if (((List<String>) door.get("roomIds")).contains(roomId)) {
                keys.add(door);
            }
        }
        List<String> order = sorts(server).getOrDefault(user.get("mobileNo") + "|" + roomId, Collections.emptyList());
        keys.sort((a, b) -> Integer.compare(rank(order, a), rank(order, b)));
        return keys;
    }

    private static int rank(List<String> order, Map<String, Object> door) {
        int i = order.indexOf(String.valueOf(door.get("doorId")));
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    private static List<Map<String, Object>> passwords(BackendServer server, BackendServer.Request r) {
        Map<String, Object> user = SdkAccountApi.user(server, r);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> pwd : list(server, "sdk.passwords")) {
            if (user != null && pwd.get("mobileNo").equals(user.get("mobileNo")) && pwd.get("roomId").equals(r.param("roomId", pwd.get("roomId").toString()))) {
                mine.add(pwd);
            }
        }
        return mine;
    }

    private static List<Map<String, Object>> opens(BackendServer server, BackendServer.Request r, boolean ownOnly) {
        Map<String, Object> user = SdkAccountApi.user(server, r);
        String rooms = "," + r.param("roomIds", "") + ",";
        String types = "," + r.param("openTypes", "") + ",";
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : list(server, "sdk.opens")) {
            boolean inRoom = rooms.equals(",,") || rooms.contains("," + record.get("roomId") + ",");
            // "0" is the app's "all kinds"
            boolean ofType = types.equals(",,") || types.equals(",0,") || types.contains("," + record.get("openType") + ",");
            boolean own = !ownOnly || (user != null && user.get("mobileNo").equals(record.get("mobileNo")));
            if (inRoom && ofType && own) {
                found.add(0, record);
            }
        }
        return found;
    }

    static Map<String, Map<String, Object>> doors(BackendServer server) {
        return server.table("sdk.doors", () -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    static Map<String, List<String>> sorts(BackendServer server) {
        return server.table("sdk.keySort", ConcurrentHashMap::new);
    }

    static Map<String, String> aliases(BackendServer server) {
        return server.table("sdk.alias", ConcurrentHashMap::new);
    }

    static List<Map<String, Object>> list(BackendServer server, String name) {
        return server.table(name, () -> Collections.synchronizedList(new ArrayList<>()));
    }
}
