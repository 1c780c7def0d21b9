/*
 * Keeps door calls, do-not-disturb settings, SMS codes and call transfers in server tables.
 * callFromDoor appends a call with answerType "0", and the unread count includes it until the
 * answer list marks matching calls read or answer/set changes its answerType. Do-not-disturb
 * settings are kept per mobile number, with room-specific keys "room.<id>.disturb" and
 * "room.<id>.call", all defaulting to "0". A transfer to a mobile needs the code that
 * sms-vcode/send stored for that number, and set removes that code. Transfers are keyed
 * "mobile|roomId", and both set and the room list return the numbers of every user's transfers.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The door SDK's backend for calls (prefix SDK): the calls that doors made to a room (stored by
 * {@link #callFromDoor}, as the door's server logs them) with their answers (the result "拨打失败"
 * until the call is answered, then "拨打成功" and who answered) and the unread count of missed calls,
 * do-not-disturb settings, and call transfer to a phone number (an SMS code, kept in the table
 * {@code sdk.sms} by mobile number, guards a mobile number).
 */
public class SdkCallApi implements BackendServer.Api {

    static final String P = SdkAccountApi.P;
    private final Random random = new Random();

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.SDK, P + "user/call-setup/answer/list/v1", r -> {
            if (SdkAccountApi.user(server, r) == null) {
                return SdkAccountApi.fail(40426, "用户登录状态过期");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> call : calls(server)) {
                if (call.get("roomId").equals(r.param("roomNumberId", call.get("roomId").toString()))) {
                    call.put("read", true);
                    Map<String, Object> copy = new LinkedHashMap<>(call);
                    copy.remove("read");
                    found.add(0, copy);
                }
            }
            return SdkAccountApi.ok(SdkAccountApi.page(found, r));
        });
        server.on(BackendServer.SDK, P + "user/call-setup/unread/count/v1", r -> {
            int unread = 0;
            String last = null;
            for (Map<String, Object> call : calls(server)) {
                if (call.get("roomId").equals(r.param("roomNumberId", call.get("roomId").toString())) && !Boolean.TRUE.equals(call.get("read"))
                        && "0".equals(call.get("answerType"))) {
                    unread++;
                    last = String.valueOf(call.get("callTime"));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", String.valueOf(unread));
            data.put("unReadInfo", unread == 0 ? "" : unread + "条未接来电");
            data.put("unReadLastTime", last);
            return SdkAccountApi.ok(data);
        });
        server.on(BackendServer.SDK, P + "user/call-setup/answer/set/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(server, r);
            if (user == null) {
                return SdkAccountApi.fail(40426, "用户登录状态过期");
            }
            for (Map<String, Object> call : calls(server)) {
                if (call.get("transactionId").equals(r.param("transactionId"))) {
                    call.put("answerType", r.param("answerType", "1"));
                    call.put("callResult", "0".equals(call.get("answerType")) ? "拨打失败" : "拨打成功");
                    if (!"0".equals(call.get("answerType"))) {
                        // who answered: the signed-in user, named by mobile number as in its open records
                        call.put("userName", user.get("mobileNo"));
                        call.put("callMobile", user.get("mobileNo"));
                    }
                    return SdkAccountApi.ok(null);
                }
            }
            return SdkAccountApi.fail(40140, "通话不存在");
        });
        server.on(BackendServer.SDK, P + "user-auth/config/disturb/info/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(server, r);
            if (user == null) {
                return SdkAccountApi.fail(40426, "用户登录状态过期");
            }
            Map<String, Object> settings = disturb(server, user);
            List<Map<String, Object>> rooms = new ArrayList<>();
            for (Map<String, Object> room : SdkAccountApi.roomsOf(server, user)) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("roomId", room.get("roomId"));
                info.put("appStatus", settings.getOrDefault("room." + room.get("roomId") + ".disturb", "0"));
                info.put("callStatus", settings.getOrDefault("room." + room.get("roomId") + ".call", "0"));
                rooms.add(info);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appStatus", settings.getOrDefault("disturb", "0"));
            data.put("callStatus", settings.getOrDefault("call", "0"));
            data.put("roomDisturbList", rooms);
            return SdkAccountApi.ok(data);
        });
        server.on(BackendServer.SDK, P + "user/call-setup/onekey-disturb/set/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(server, r);
            if (user == null) {
                return SdkAccountApi.fail(40426, "用户登录状态过期");
            }
            Map<String, Object> settings = disturb(server, user);
            settings.put("disturb", r.param("disturbStatus", "0"));
            settings.put("call", r.param("callStatus", "0"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("disturbStatus", settings.get("disturb"));
            data.put("callStatus", settings.get("call"));
            return SdkAccountApi.ok(data);
        });
        server.on(BackendServer.SDK, P + "user/call-setup/room-disturb/set/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(server, r);
            if (SdkAccountApi.authorisedRoom(server, r) == null) {
                return SdkAccountApi.fail(40119, "无该房屋权限");
            }
            Map<String, Object> settings = disturb(server, user);
            settings.put("room." + r.param("roomId") + ".disturb", r.param("disturbStatus", "0"));
            settings.put("room." + r.param("roomId") + ".call", r.param("callStatus", "0"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("disturbStatus", r.param("disturbStatus", "0"));
            data.put("callStatus", r.param("callStatus", "0"));
            return SdkAccountApi.ok(data);
        });
        server.on(BackendServer.SDK, P + "user/call-setup/calltransfer-number/auth/exists/v1", r -> {
            Map<String, Object> room = SdkAccountApi.rooms(server).get(r.param("roomId", ""));
            boolean exists = room != null && ((List<?>) room.get("mobiles")).contains(r.param("mobileNo"));
            return exists ? SdkAccountApi.ok(null) : SdkAccountApi.fail(40018, "该手机号未在此房屋认证");
        });
        server.on(BackendServer.SDK, P + "user/call-setup/calltransfer-number/sms-vcode/send/v1", r -> {
            if (SdkAccountApi.authorisedRoom(server, r) == null) {
                return SdkAccountApi.fail(40119, "无该房屋权限");
            }
            String mobile = r.param("mobileNo", "");
            if (!mobile.matches("\\d{6,15}")) {
                return SdkAccountApi.fail(40151, "手机号格式错误");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            sms(server).put(mobile, code);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("captcha", null);
            return SdkAccountApi.ok(data);
        });
        server.on(BackendServer.SDK, P + "user/call-setup/calltransfer-number/set/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(server, r);
            if (SdkAccountApi.authorisedRoom(server, r) == null) {
                return SdkAccountApi.fail(40119, "无该房屋权限");
            }
            String mobile = r.param("mobileNo", "");
            boolean isMobile = "1".equals(r.param("isMobileNo", "1"));
            if (isMobile && !r.param("smsVerificationCode", "").equals(sms(server).get(mobile))) {
                return SdkAccountApi.fail(40152, "验证码错误");
            }
            sms(server).remove(mobile);
            Map<String, Object> transfer = new LinkedHashMap<>();
            transfer.put("transferNumber", mobile);
            transfer.put("nationCode", r.param("nationCode", "86"));
            transfer.put("isMobileNo", isMobile ? "1" : "0");
            transfer.put("permission", "1");
            transfers(server).put(user.get("mobileNo") + "|" + r.param("roomId"), transfer);
            List<String> callers = new ArrayList<>();
            for (Map<String, Object> t : transfers(server).values()) {
                callers.add(String.valueOf(t.get("transferNumber")));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("callerList", callers);
            return SdkAccountApi.ok(data);
        });
        server.on(BackendServer.SDK, P + "user/call-setup/calltransfer-number/clear/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(server, r);
            if (user == null) {
                return SdkAccountApi.fail(40426, "用户登录状态过期");
            }
            transfers(server).remove(user.get("mobileNo") + "|" + r.param("roomId"));
            return SdkAccountApi.ok(null);
        });
        server.on(BackendServer.SDK, P + "user/call-setup/calltransfer-number/get/v1", r -> {
            Map<String, Object> user = SdkAccountApi.user(server, r);
            if (SdkAccountApi.authorisedRoom(server, r) == null) {
                return SdkAccountApi.fail(40119, "无该房屋权限");
            }
            Map<String, Object> transfer = transfers(server).get(user.get("mobileNo") + "|" + r.param("roomId"));
            if (transfer == null) {
                transfer = new LinkedHashMap<>();
                transfer.put("permission", "1");
            }
            return SdkAccountApi.ok(transfer);
        });
        server.on(BackendServer.SDK, P + "user/room/calltransfer-number/list/v1", r -> {
            List<String> numbers = new ArrayList<>();
            for (Map<String, Object> t : transfers(server).values()) {
                numbers.add(String.valueOf(t.get("transferNumber")));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", numbers);
            return SdkAccountApi.ok(data);
        });
    }

    /** A door calls a room (as the door's server logs the call); returns the transaction id. */
    public static String callFromDoor(BackendServer server, String doorId, String roomId) {
        Map<String, Object> door = SdkDoorApi.doors(server).get(doorId);
        Map<String, Object> room = SdkAccountApi.rooms(server).get(roomId);
        Map<String, Object> call = new ConcurrentHashMap<>();
        call.put("transactionId", UUID.randomUUID().toString());
        call.put("roomId", roomId);
        call.put("doorGuid", door.get("doorGuid"));
        call.put("doorName", door.get("doorName"));
        call.put("title", door.get("doorName"));
        call.put("content", room.get("depName") + " " + room.get("roomFullName"));
        call.put("depName", room.get("depName"));
        call.put("roomNo", room.get("roomNo"));
        call.put("callTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        call.put("callResult", "拨打失败");
        call.put("callType", "1");
        call.put("answerType", "0");
        call.put("read", false);
        calls(server).add(call);
        return (String) call.get("transactionId");
    }

    static List<Map<String, Object>> calls(BackendServer server) {
        return SdkDoorApi.list(server, "sdk.calls");
    }

    static Map<String, Object> disturb(BackendServer server, Map<String, Object> user) {
        Map<String, Map<String, Object>> all = server.table("sdk.disturb", ConcurrentHashMap::new);
        return all.computeIfAbsent(String.valueOf(user.get("mobileNo")), k -> new ConcurrentHashMap<>());
    }

    static Map<String, String> sms(BackendServer server) {
        return server.table("sdk.sms", ConcurrentHashMap::new);
    }

    static Map<String, Map<String, Object>> transfers(BackendServer server) {
        return server.table("sdk.transfer", ConcurrentHashMap::new);
    }
}
