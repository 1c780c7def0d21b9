package stubserver;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The door SDK's backend for estates, room authorisation, faces, notices and feedback (prefix
 * SDK). Departments are rows of "sdk.departments" (depId, depName, cityName, latitude,
 * longitude, ...); their buildings, units and rooms are the rooms of {@link SdkAccountApi}. An
 * authorisation given to others adds the mobile to the room and is listed from then on; a
 * self-service application waits for the estate ("status" 0) in "sdk.applications"; an SMS code
 * sent is kept in "sdk.smsCodes" until it is verified.
 */
public class SdkRoomApi implements BackendServer.Api {

    static final String P = SdkAccountApi.P;
    private static final AtomicInteger IDS = new AtomicInteger(5000);

    public static List<Map<String, Object>> departments(BackendServer s) {
        return s.table("sdk.departments", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    public static List<Map<String, Object>> otherAuths(BackendServer s) {
        return s.table("sdk.otherAuths", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    public static List<Map<String, Object>> applications(BackendServer s) {
        return s.table("sdk.applications", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    public static List<Map<String, Object>> notices(BackendServer s) {
        return s.table("sdk.notices", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    public static List<Map<String, Object>> feedback(BackendServer s) {
        return s.table("sdk.feedback", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    public static Map<String, String> smsCodes(BackendServer s) {
        return s.table("sdk.smsCodes", ConcurrentHashMap::new);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String id(String prefix) {
        return prefix + IDS.incrementAndGet();
    }

    @SuppressWarnings("unchecked")
    private static List<String> mobiles(Map<String, Object> room) {
        return (List<String>) room.get("mobiles");
    }

    private static List<Map<String, Object>> roomsOfDep(BackendServer s, String depId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (SdkAccountApi.rooms(s)) {
            for (Map<String, Object> room : SdkAccountApi.rooms(s).values()) {
                if (depId.equals(room.get("depId"))) {
                    rows.add(room);
                }
            }
        }
        return rows;
    }

    private static boolean matches(Object value, String keyword) {
        return keyword == null || keyword.isEmpty() || String.valueOf(value).contains(keyword);
    }

    @Override
    public void register(BackendServer s) {
        String sdk = BackendServer.SDK;
        // estates: departments by keyword or place, and their buildings, units and rooms
        s.on(sdk, P + "estate/department/list/search-by-keyword/v1", r -> {
            List<String> excluded = Arrays.asList(r.param("excludedDepIds", "").split(","));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> dep : departments(s)) {
                if (!excluded.contains(String.valueOf(dep.get("depId"))) && matches(dep.get("depName"), r.param("keyWord"))) {
                    rows.add(dep);
                }
            }
            return SdkAccountApi.ok(SdkAccountApi.page(rows, r));
        });
        s.on(sdk, P + "estate/department/list/search-by-gps/v1", r -> {
            double lat = Double.parseDouble(r.param("latitude", "0"));
            double lng = Double.parseDouble(r.param("longitude", "0"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> dep : departments(s)) {
                double d = Math.hypot(Double.parseDouble(String.valueOf(dep.get("latitude"))) - lat,
                        Double.parseDouble(String.valueOf(dep.get("longitude"))) - lng);
                if (d < 0.05) {
                    rows.add(dep);
                }
            }
            rows.sort((a, b) -> Double.compare(
                    Math.hypot(Double.parseDouble(String.valueOf(a.get("latitude"))) - lat, Double.parseDouble(String.valueOf(a.get("longitude"))) - lng),
                    Math.hypot(Double.parseDouble(String.valueOf(b.get("latitude"))) - lat, Double.parseDouble(String.valueOf(b.get("longitude"))) - lng)));
            return SdkAccountApi.ok(SdkAccountApi.page(rows, r));
        });
        s.on(sdk, P + "estate/building/list/v1", r -> {
            Map<String, Map<String, Object>> buildings = new LinkedHashMap<>();
            for (Map<String, Object> room : roomsOfDep(s, r.param("depId", ""))) {
                String buildId = room.get("depId") + "|" + room.get("buildName");
                buildings.computeIfAbsent(buildId, k -> new LinkedHashMap<>(Map.of("buildId", buildId,
                        "buildName", room.get("buildName"), "fullName", room.get("buildName"))));
            }
            return SdkAccountApi.ok(SdkAccountApi.page(new ArrayList<>(buildings.values()), r));
        });
        s.on(sdk, P + "estate/unit/list/v1", r -> {
            String buildId = r.param("buildId", "");
            Map<String, Map<String, Object>> units = new LinkedHashMap<>();
            for (Map<String, Object> room : roomsOfDep(s, buildId.split("\\|")[0])) {
                if (buildId.equals(room.get("depId") + "|" + room.get("buildName"))) {
                    String unitId = buildId + "|" + room.get("unitName");
                    units.computeIfAbsent(unitId, k -> new LinkedHashMap<>(Map.of("unitId", unitId, "unitName",
                            room.get("unitName"), "buildName", room.get("buildName"), "depName", room.get("depName"))));
                }
            }
            return SdkAccountApi.ok(SdkAccountApi.page(new ArrayList<>(units.values()), r));
        });
        BackendServer.Handler roomsOfUnit = r -> {
            String unitId = r.param("unitId", "");
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> room : roomsOfDep(s, unitId.split("\\|")[0])) {
                if (unitId.equals(room.get("depId") + "|" + room.get("buildName") + "|" + room.get("unitName"))
                        && matches(room.get("roomNo"), r.param("keyword"))) {
                    rows.add(Map.of("roomId", room.get("roomId"), "roomNo", room.get("roomNo")));
                }
            }
            return SdkAccountApi.ok(SdkAccountApi.page(rows, r));
        };
        s.on(sdk, P + "estate/room/list/v1", roomsOfUnit);
        s.on(sdk, P + "user-auth/self-auth/room/list/v1", roomsOfUnit);

        // the user's rooms
        s.on(sdk, P + "user-auth/room/list/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(s, r);
            if (user == null) {
                return SdkAccountApi.fail(40426, "未登录");
            }
            List<Map<String, Object>> rows = SdkAccountApi.roomsOf(s, user);
            for (Map<String, Object> room : rows) {
                room.put("authFromTo", authFromTo(s, user, room));
            }
            return SdkAccountApi.ok(SdkAccountApi.page(rows, r));
        });
        s.on(sdk, P + "user/room/owner-room/list/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(s, r);
            if (user == null) {
                return SdkAccountApi.fail(40426, "未登录");
            }
            List<Object> owned = new ArrayList<>();
            for (Map<String, Object> room : SdkAccountApi.roomsOf(s, user)) {
                if ("1".equals(String.valueOf(room.get("authType")))) {
                    owned.add(room);
                }
            }
            return SdkAccountApi.ok(SdkAccountApi.page(owned, r));
        });
        s.on(sdk, P + "user-auth/room/list/search/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(s, r);
            if (user == null) {
                return SdkAccountApi.fail(40426, "未登录");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> room : SdkAccountApi.roomsOf(s, user)) {
                if (matches(room.get("depName") + " " + room.get("roomFullName"), r.param("keyword"))) {
                    room.put("syvoVo", Map.of("isSupport", "1", "applicationsCount", applicationsCount(s, user, room)));
                    rows.add(room);
                }
            }
            return SdkAccountApi.ok(SdkAccountApi.page(rows, r));
        });

        // authorising others: listed once added, removed or changed by the owner
        s.on(sdk, P + "user-auth/other-auth/add/v1", r -> {
            Map<String, Object> room = SdkAccountApi.authorisedRoom(s, withRoomId(r));
            if (room == null) {
                return SdkAccountApi.fail(40119, "无该房屋权限");
            }
            String mobile = r.param("mobileNo", "");
            if (mobile.isEmpty() || r.param("userName", "").isEmpty()) {
                return SdkAccountApi.fail(40130, "请填写被授权人姓名和手机号");
            }
            // the owner's own period, the room's limit of people, then a phone already in the room
            if (String.valueOf(room.getOrDefault("ownerAuthTo", "9999/12/31")).compareTo(new SimpleDateFormat("yyyy/MM/dd").format(new Date())) < 0) {
                return SdkAccountApi.fail(40110, "业主授权已过期");
            }
            if (mobiles(room).size() >= Integer.parseInt(String.valueOf(room.getOrDefault("authLimit", "10")))) {
                return SdkAccountApi.fail(40109, "房屋授权人数已达上限");
            }
            if (mobiles(room).contains(mobile)) {
                return SdkAccountApi.fail(40095, "该手机号已授权");
            }
            mobiles(room).add(mobile);
            Map<String, Object> auth = addOtherAuth(s, room, r.param("userName"), mobile, "binding", "1");
            auth.put("nationCode", r.param("nationCode", "86"));
            auth.put("authType", r.param("authType", "2"));
            validity(auth, r.param("appBeginTime", ""), r.param("appEndTime", ""));
            return SdkAccountApi.ok(Map.of("recordId", auth.get("recordId")));
        });
        s.on(sdk, P + "user-auth/other-auth/list/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(s, r);
            if (user == null) {
                return SdkAccountApi.fail(40426, "未登录");
            }
            // Without a roomId the authorisations of all the user's rooms are listed.
            List<Object> roomIds = new ArrayList<>();
            for (Map<String, Object> room : SdkAccountApi.roomsOf(s, user)) {
                if (r.param("roomId", "").isEmpty() || r.param("roomId").equals(room.get("roomId"))) {
                    roomIds.add(room.get("roomId"));
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> auth : otherAuths(s)) {
                if (roomIds.contains(auth.get("roomId"))) {
                    rows.add(auth);
                }
            }
            return SdkAccountApi.ok(SdkAccountApi.page(rows, r));
        });
        s.on(sdk, P + "user-auth/other-auth/count/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(s, r);
            if (user == null) {
                return SdkAccountApi.fail(40426, "未登录");
            }
            int count = 0;
            for (Map<String, Object> room : SdkAccountApi.roomsOf(s, user)) {
                for (Map<String, Object> auth : otherAuths(s)) {
                    if (room.get("roomId").equals(auth.get("roomId")) && r.param("status", "0").equals(auth.get("status"))) {
                        count++;
                    }
                }
            }
            return SdkAccountApi.ok(Map.of("count", count));
        });
        BackendServer.Handler getAuth = r -> {
            Map<String, Object> auth = findAuth(s, r.param("recordId", r.param("usaId", r.param("roomBindingId", ""))));
            return auth == null ? SdkAccountApi.fail(40132, "授权记录不存在") : SdkAccountApi.ok(auth);
        };
        s.on(sdk, P + "user-auth/other-auth/get/v1", getAuth);
        s.on(sdk, P + "user-auth/other-auth/application/get/v1", getAuth);
        s.on(sdk, P + "user-auth/other-auth/application/approve/v1", r -> setAuth(s, r, r.param("usaId", ""), "1"));
        s.on(sdk, P + "user-auth/other-auth/application/update/v1", r -> setAuth(s, r, r.param("roomBindingId", ""), "1"));
        s.on(sdk, P + "user-auth/other-auth/application/reject/v1", r -> setAuth(s, r, r.param("usaId", ""), "2"));
        s.on(sdk, P + "user-auth/other-auth/application/remove/v1", r -> {
            Map<String, Object> auth = findAuth(s, r.param("roomBindingId", ""));
            if (auth == null) {
                return SdkAccountApi.fail(40132, "授权记录不存在");
            }
            otherAuths(s).remove(auth);
            Map<String, Object> room = SdkAccountApi.rooms(s).get(String.valueOf(auth.get("roomId")));
            if (room != null) {
                mobiles(room).remove(String.valueOf(auth.get("mobileNo")));
            }
            return SdkAccountApi.ok(null);
        });

        // self-service authentication: room check, SMS code, application and its list
        s.on(sdk, P + "user-auth/self-auth/room/check/v1", r -> {
            Map<String, Object> room = SdkAccountApi.rooms(s).get(r.param("roomId", ""));
            if (room == null) {
                return SdkAccountApi.fail(40133, "房间不存在");
            }
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("allowOwnerAuth", "0".equals(String.valueOf(room.getOrDefault("allowOwnerAuth", "1"))) ? "0" : "1");
            check.put("allowOtherAuth", "1");
            check.put("allowFamilyAuthOnly", "0");
            check.put("departmentType", String.valueOf(room.getOrDefault("sqType", "1")));
            return SdkAccountApi.ok(check);
        });
        // the identity card the user has on file, none until one is stored; a phone asks for the card
        // of the user registered with it
        s.on(sdk, P + "user/identity-card-number/get/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(s, r);
            for (Map<String, Object> other : SdkAccountApi.users(s).values()) {
                if (user != null && r.param("mobileNo", "").equals(other.get("mobileNo"))) {
                    user = other;
                }
            }
            return user == null ? SdkAccountApi.fail(40426, "未登录")
                    : SdkAccountApi.ok(user.getOrDefault("identity", new LinkedHashMap<>()));
        });
        s.on(sdk, P + "user-auth/self-auth/sms-vcode/send/v1", r -> {
            String mobile = r.param("mobileNo", "");
            if (!mobile.matches("\\d{11}")) {
                return SdkAccountApi.fail(40134, "手机号格式不正确");
            }
            String code = String.format("%06d", Math.abs((mobile + IDS.incrementAndGet()).hashCode()) % 1000000);
            smsCodes(s).put(r.param("nationCode", "86") + mobile, code);
            return SdkAccountApi.ok(Map.of("countdown", 60));
        });
        s.on(sdk, P + "user-auth/self-auth/sms-vcode/verify/v1", r ->
                r.param("code", "").equals(smsCodes(s).get(r.param("nationCode", "86") + r.param("mobileNo", "")))
                        ? SdkAccountApi.ok(null) : SdkAccountApi.fail(40135, "验证码错误"));
        BackendServer.Handler apply = r -> {
            Map<String, Object> user = SdkAccountApi.user(s, r);
            Map<String, Object> room = SdkAccountApi.rooms(s).get(r.param("roomNumberId", ""));
            if (user == null || room == null) {
                return user == null ? SdkAccountApi.fail(40426, "未登录") : SdkAccountApi.fail(40133, "房间不存在");
            }
            // only the owner's application carries the owner's phone and the code sent to it
            String key = r.param("nationCode", "86") + r.param("mobileNo", "");
            if (!r.param("mobileNo", "").isEmpty() && !r.param("smsVcode", "").equals(smsCodes(s).get(key))) {
                return SdkAccountApi.fail(40135, "验证码错误");
            }
            smsCodes(s).remove(key);
            Map<String, Object> application = new LinkedHashMap<>(r.params);
            application.put("usaId", id("sa"));
            application.put("applicant", user.get("mobileNo"));
            application.put("roomId", room.get("roomId"));
            Map<String, Object> house = new LinkedHashMap<>();
            house.put("roomId", room.get("roomId"));
            house.put("depName", room.get("depName"));
            house.put("buildName", room.get("buildName"));
            house.put("unitName", room.get("unitName"));
            house.put("roomNo", room.get("roomNo"));
            house.put("sqType", String.valueOf(room.getOrDefault("sqType", "1")));
            application.put("houseInfo", house);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("cardNo", r.param("idCardNo"));
            card.put("gender", r.param("gender"));
            card.put("nation", r.param("nation"));
            card.put("birthday", r.param("birthday"));
            card.put("validity", r.param("validity"));
            application.put("idCardInfo", card);
            application.put("status", "0");
            application.put("createdAt", now());
            applications(s).add(application);
            return SdkAccountApi.ok(application.get("usaId"));
        };
        s.on(sdk, P + "user-auth/self-auth/application-by-icard/add/v1", apply);
        s.on(sdk, P + "user-auth/self-auth/application-by-passport/v1", apply);
        BackendServer.Handler myApplications = r -> {
            Map<String, Object> user = SdkAccountApi.user(s, r);
            if (user == null) {
                return SdkAccountApi.fail(40426, "未登录");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> application : applications(s)) {
                if (user.get("mobileNo").equals(application.get("applicant"))
                        && (r.param("status", "").isEmpty() || r.param("status").equals(application.get("status")))) {
                    rows.add(application);
                }
            }
            return SdkAccountApi.ok(SdkAccountApi.page(rows, r));
        };
        s.on(sdk, P + "user-auth/self-auth/application/list/v1", myApplications);
        s.on(sdk, P + "user-auth/self-auth/application/get/v1", myApplications);

        // faces
        s.on(sdk, P + "user/face/add/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(s, r);
            if (user == null) {
                return SdkAccountApi.fail(40426, "未登录");
            }
            if (r.param("faceimgUrl", "").isEmpty()) {
                return SdkAccountApi.fail(40136, "请上传人脸照片");
            }
            user.put("faceImgUrl", r.param("faceimgUrl"));
            return SdkAccountApi.ok(Map.of("faceImgUrl", r.param("faceimgUrl")));
        });
        s.on(sdk, P + "user/face/room/list/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(s, r);
            if (user == null) {
                return SdkAccountApi.fail(40426, "未登录");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> room : SdkAccountApi.roomsOf(s, user)) {
                Map<String, Object> face = new LinkedHashMap<>(room);
                face.put("faceAuth", user.get("faceImgUrl") == null ? "0" : "1");
                face.put("isFacePay", room.getOrDefault("isFacePay", "0"));
                face.put("status", user.get("faceImgUrl") == null ? "0" : "1");
                face.put("freeDays", room.getOrDefault("freeDays", "7"));
                face.put("pricePerMonth", room.getOrDefault("pricePerMonth", "5.00"));
                face.put("buttonAction", faceState(s, user, room));
                rows.add(face);
            }
            return SdkAccountApi.ok(SdkAccountApi.page(rows, r));
        });
        // face detection of an uploaded photo (the face service of the door SDK): a readable
        // photo holds one frontal, sharp face in its middle half; anything else holds none
        s.on(sdk, P + "dd/comm-service/detect/face/plusplus", r -> {
            java.awt.image.BufferedImage image = uploadedImage(r.bytes, "image_file");
            if (image == null) {
                return Map.of("face_num", 0, "faces", List.of());
            }
            // In this stub any readable image is answered with one face filling the middle half of
            // the picture, with fixed quality, blur and head-pose values, whatever the picture
            // shows; a real face detection reports only the faces it actually finds, with measured
            // values.
            int w = image.getWidth();
            int h = image.getHeight();
            Map<String, Object> blur = Map.of("blurness", Map.of("value", 0), "motionblur", Map.of("value", 0),
                    "gaussianblur", Map.of("value", 0));
            Map<String, Object> attributes = Map.of("facequality", Map.of("value", 90, "threshold", 70), "blur", blur,
                    "headpose", Map.of("pitch_angle", 0, "roll_angle", 0, "yaw_angle", 0));
            Map<String, Object> face = Map.of("face_rectangle", Map.of("top", h / 4, "left", w / 4, "width", w / 2,
                    "height", h / 2), "attributes", attributes);
            return Map.of("face_num", 1, "faces", List.of(face));
        });
        // the free trial of the face service in a room ("sid" is the estate, "roomNumberId" the room)
        s.on(sdk, P + "user/face/promotion/get/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(s, r);
            Map<String, Object> room = SdkAccountApi.rooms(s).get(r.param("roomNumberId", ""));
            if (user == null || room == null) {
                return SdkAccountApi.fail(40119, "无该房屋权限");
            }
            if (!faceTrials(s).add(user.get("mobileNo") + "|" + room.get("roomId"))) {
                return SdkAccountApi.fail(40137, "已开启过试用");
            }
            return SdkAccountApi.ok(String.valueOf(room.getOrDefault("freeDays", "7")));
        });

        // the estate's notices and the residents' feedback
        s.on(sdk, P + "estate/notice/list/v1", r -> {
            // Without a room, the notices of every estate the user has a room in.
            Map<String, Object> room = SdkAccountApi.rooms(s).get(r.param("roomId", ""));
            Set<Object> depIds = new HashSet<>();
            if (room != null) {
                depIds.add(room.get("depId"));
            } else if (SdkAccountApi.user(s, r) != null) {
                for (Map<String, Object> own : SdkAccountApi.roomsOf(s, SdkAccountApi.user(s, r))) {
                    depIds.add(own.get("depId"));
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> notice : notices(s)) {
                if (depIds.contains(notice.get("depId"))) {
                    rows.add(notice);
                }
            }
            return SdkAccountApi.ok(SdkAccountApi.page(rows, r));
        });
        s.on(sdk, P + "estate/notice/get/v1", r -> {
            for (Map<String, Object> notice : notices(s)) {
                if (r.param("noticeId", "").equals(String.valueOf(notice.get("noticeId")))) {
                    return SdkAccountApi.ok(notice);
                }
            }
            return SdkAccountApi.fail(40137, "公告不存在");
        });
        s.on(sdk, P + "estate/feedback/add/v1", r -> {
            Map<String, Object> room = SdkAccountApi.authorisedRoom(s, r);
            if (room == null) {
                return SdkAccountApi.fail(40119, "无该房屋权限");
            }
            if (r.param("content", "").trim().isEmpty()) {
                return SdkAccountApi.fail(40138, "留言内容不能为空");
            }
            Map<String, Object> message = new LinkedHashMap<>(r.params);
            message.put("depId", room.get("depId"));
            message.put("mobileNo", SdkAccountApi.user(s, r).get("mobileNo"));
            message.put("addTime", now());
            // the history reads the row as DepMessage: a reply status (0: not seen yet), its type's
            // label, the time and the picture names as a list
            message.put("status", "0");
            message.put("tagTypeInfo", List.of("其他", "建议", "报修").get(Integer.parseInt(r.param("tagType", "0"))));
            message.put("createTime", message.get("addTime"));
            message.put("photosName", r.param("imagesName", "").isEmpty() ? List.of() : List.of(r.param("imagesName").split(",")));
            feedback(s).add(message);
            return SdkAccountApi.ok(null);
        });
        s.on(sdk, P + "estate/feedback/list/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(s, r);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> message : feedback(s)) {
                if (user != null && user.get("mobileNo").equals(message.get("mobileNo"))
                        && (r.param("depId", "").isEmpty() || r.param("depId").equals(message.get("depId")))) {
                    rows.add(message);
                }
            }
            Collections.reverse(rows);
            return SdkAccountApi.ok(SdkAccountApi.page(rows, r));
        });
    }

    /** Other-auth's add names its room roomNumberId. */
    private static BackendServer.Request withRoomId(BackendServer.Request r) {
        r.params.putIfAbsent("roomId", r.param("roomNumberId", ""));
        return r;
    }

    private static Map<String, Object> findAuth(BackendServer s, String recordId) {
        synchronized (otherAuths(s)) {
            for (Map<String, Object> auth : otherAuths(s)) {
                if (recordId.equals(auth.get("recordId"))) {
                    return auth;
                }
            }
        }
        return null;
    }

    /**
     * An authorisation of the room to a person: "binding" when given by the owner, "usa" when the
     * person applied for it (status "0" waits for the owner, "2" rejected; approved, it is a "binding").
     */
    public static Map<String, Object> addOtherAuth(BackendServer s, Map<String, Object> room, String userName,
            String mobile, String recordType, String status) {
        Map<String, Object> house = new LinkedHashMap<>();
        house.put("depName", room.get("depName"));
        house.put("buildName", room.get("buildName"));
        house.put("unitName", room.get("unitName"));
        house.put("roomNo", room.get("roomNo"));
        house.put("roomId", room.get("roomId"));
        Map<String, Object> auth = new LinkedHashMap<>(house);
        auth.put("recordId", id("oa"));
        auth.put("roomId", room.get("roomId"));
        auth.put("houseInfo", house);
        auth.put("userName", userName);
        auth.put("mobileNo", mobile);
        auth.put("nationCode", "86");
        auth.put("authType", "0");
        auth.put("recordType", recordType);
        auth.put("status", status);
        auth.put("createdAt", now());
        auth.put("createTime", now());
        validity(auth, "", "");
        otherAuths(s).add(auth);
        return auth;
    }

    /** The user's period in the room: that of the authorisation given to the user, else for ever. */
    private static Object authFromTo(BackendServer s, Map<String, Object> user, Map<String, Object> room) {
        synchronized (otherAuths(s)) {
            for (Map<String, Object> auth : otherAuths(s)) {
                if (room.get("roomId").equals(auth.get("roomId")) && user.get("mobileNo").equals(auth.get("mobileNo"))
                        && "1".equals(auth.get("status"))) {
                    return auth.get("appAuthFromTo");
                }
            }
        }
        return "永久";
    }

    /** The user's self-service applications to rooms of the room's estate. */
    private static int applicationsCount(BackendServer s, Map<String, Object> user, Map<String, Object> room) {
        int count = 0;
        synchronized (applications(s)) {
            for (Map<String, Object> application : applications(s)) {
                Map<String, Object> applied = SdkAccountApi.rooms(s).get(String.valueOf(application.get("roomId")));
                if (user.get("mobileNo").equals(application.get("applicant")) && applied != null
                        && room.get("depId").equals(applied.get("depId"))) {
                    count++;
                }
            }
        }
        return count;
    }

    private static void validity(Map<String, Object> auth, String from, String to) {
        auth.put("appAuthFrom", from);
        auth.put("appAuthTo", to);
        auth.put("appAuthTimeValid", from.isEmpty() ? "0" : "1");
        auth.put("appAuthFromTo", from.isEmpty() ? "永久" : from.replace('-', '/') + "-" + to.replace('-', '/'));
    }

    /** Gives the user with this mobile number a face photo, as an upload would. */
    public static void setFace(BackendServer s, String mobile, String faceImgUrl) {
        for (Map<String, Object> user : SdkAccountApi.users(s).values()) {
            if (mobile.equals(user.get("mobileNo"))) {
                user.put("faceImgUrl", faceImgUrl);
            }
        }
    }

    /** The image of a multipart part, or null when the part is absent or no image. */
    static java.awt.image.BufferedImage uploadedImage(byte[] body, String part) {
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int header = text.indexOf("name=\"" + part + "\"");
        if (header < 0 || !text.startsWith("--")) {
            return null;
        }
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int start = text.indexOf("\r\n\r\n", header) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        try {
            return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(body, start, end - start));
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    /** Copies the face fields of the user with this mobile number into the given map. */
    public static void faceOf(BackendServer s, String mobile, Map<String, Object> into) {
        for (Map<String, Object> user : SdkAccountApi.users(s).values()) {
            if (mobile.equals(user.get("mobileNo")) && user.get("faceImgUrl") != null) {
                into.put("faceImgUrl", user.get("faceImgUrl"));
            }
        }
    }

    /**
     * The face service's capture settings that the face info hands the app (FaceSettings): the
     * least face quality (that of the detection's answer), the most blur, head turn in degrees and
     * the least face width in percent of the photo, camera allowed.
     */
    public static Map<String, Object> faceSettings(BackendServer s) {
        return s.table("sdk.faceSettings", () -> new ConcurrentHashMap<>(Map.of("allowCamera", "1",
                "facequalityThreshold", "70", "blurThreshold", "10", "headposeThreshold", "30", "faceRectangleScale", "20")));
    }

    /** Users' free trials of the face service, as "mobile|roomId". */
    public static Set<String> faceTrials(BackendServer s) {
        return s.table("sdk.faceTrials", () -> Collections.synchronizedSet(new HashSet<>()));
    }

    /**
     * The room's state of the face service, as the app's FaceSupportRoomData states: 0 no face
     * yet, 1 free to use, 2 a trial may start, 3 opened (trial or paid).
     */
    private static String faceState(BackendServer s, Map<String, Object> user, Map<String, Object> room) {
        if (user.get("faceImgUrl") == null) {
            return "0";
        }
        if (!"1".equals(String.valueOf(room.getOrDefault("isFacePay", "0")))) {
            return "1";
        }
        return faceTrials(s).contains(user.get("mobileNo") + "|" + room.get("roomId")) ? "3" : "2";
    }

    private static Object setAuth(BackendServer s, BackendServer.Request r, String recordId, String status) {
        Map<String, Object> auth = findAuth(s, recordId);
        if (auth == null) {
            return SdkAccountApi.fail(40132, "授权记录不存在");
        }
        auth.put("status", status);
        if ("1".equals(status)) {
            auth.put("recordType", "binding");
        }
        Map<String, Object> room = SdkAccountApi.rooms(s).get(String.valueOf(auth.get("roomId")));
        if ("1".equals(status) && !mobiles(room).contains(String.valueOf(auth.get("mobileNo")))) {
            mobiles(room).add(String.valueOf(auth.get("mobileNo")));
        }
        // a number of months runs from today; without months the app sends its own dates
        int months = Integer.parseInt(r.param("months", "0"));
        if (months > 0) {
            validity(auth, LocalDate.now().toString(), LocalDate.now().plusMonths(months).toString());
        } else if (r.params.containsKey("appBeginTime")) {
            validity(auth, r.param("appBeginTime", ""), r.param("appEndTime", ""));
        }
        return SdkAccountApi.ok(null);
    }
}
