package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Messages on the app's backend (BSH): the message centre (the latest message of each sender in
 * the user's communities, with the count sent since the user last read that sender: pushUserNames
 * and lastReadTimes, in seconds, are parallel lists), the report that the user read the notices,
 * and the steward's conversations with the user.
 * What the user read is kept per sender ("message.reads"): a sender's list fetched, the notices reported.
 * Messages are rows of "message.activity" (depId, pushUserName, type, title, pushDate, ...);
 * steward conversations are rows of "message.steward" (BshMsgTitleData, with an optional userNo).
 */
public class MessageApi implements BackendServer.Api {

    @Override
    @SuppressWarnings("unchecked")
    public void register(BackendServer server) {
        server.on(BackendServer.BSH, "bsh/backend/index-activity/v20", r -> {
            List<String> depIds = split(r.params.get("depIds"));
            Map<String, Long> lastRead = new HashMap<>();
            List<String> names = split(r.params.get("pushUserNames"));
            List<String> times = split(r.params.get("lastReadTimes"));
            for (int i = 0; i < names.size() && i < times.size(); i++) {
                lastRead.put(names.get(i), Long.parseLong(times.get(i)));
            }
            // what the server saw the user read: the lists fetched, the notices reported
            reads(server, r).forEach((sender, time) -> lastRead.merge(sender, time, Math::max));
            Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
            Map<String, Integer> unread = new HashMap<>();
            List<Map<String, Object>> all = new ArrayList<>(rows(server, "message.activity"));
            all.sort((a, b) -> String.valueOf(b.get("pushDate")).compareTo(String.valueOf(a.get("pushDate"))));
            for (Map<String, Object> row : all) {
                if (row.get("depId") != null && !depIds.contains(String.valueOf(row.get("depId")))) {
                    continue;
                }
                String sender = String.valueOf(row.get("pushUserName"));
                latest.putIfAbsent(sender, row);
                long read = lastRead.getOrDefault(sender, 0L) * 1000;
                if (millis(row.get("pushDate")) > read) {
                    unread.merge(sender, 1, Integer::sum);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : latest.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>(e.getValue());
                int count = unread.getOrDefault(e.getKey(), 0);
                item.put("unReadCount", count);
                item.put("newMsgFlag", String.valueOf(count > 0));
                if (lastRead.containsKey(e.getKey())) {
                    item.put("readTime", String.valueOf(lastRead.get(e.getKey())));
                }
                list.add(item);
            }
            return CircleApi.page(list, r);
        });
        // The user read the notices: every sender of notices (type 5) is read now; answers that time.
        server.on(BackendServer.BSH, "bsh/backend/notice/report/v18", r -> {
            rows(server, "message.reports").add(new LinkedHashMap<>(r.params));
            long now = System.currentTimeMillis() / 1000;
            for (Map<String, Object> row : rows(server, "message.activity")) {
                if ("5".equals(String.valueOf(row.get("type")))) {
                    reads(server, r).put(String.valueOf(row.get("pushUserName")), now);
                }
            }
            return CircleApi.bsh(String.valueOf(now));
        });
        server.on(BackendServer.BSH, "bsh/backend/userPush/allmsg/v18", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> row : rows(server, "message.steward")) {
                if (row.get("userNo") == null || CircleApi.userNo(server, r).equals(row.get("userNo"))) {
                    Map<String, Object> conversation = new LinkedHashMap<>(row);
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Map<String, Object> message : (List<Map<String, Object>>) row.getOrDefault("list", new ArrayList<>())) {
                        // kept as "yyyy-MM-dd HH:mm:ss", sent in epoch seconds as the app reads it
                        Map<String, Object> sent = new LinkedHashMap<>(message);
                        sent.put("createTime", String.valueOf(millis(message.get("createTime")) / 1000));
                        list.add(sent);
                    }
                    conversation.put("list", list);
                    mine.add(conversation);
                    markRead(server, r, row.get("imPushUserName"));
                }
            }
            return CircleApi.bsh2("0", "success", mine);
        });
    }

    static List<Map<String, Object>> rows(BackendServer server, String table) {
        return server.table(table, () -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** When the request's user last read each sender, in seconds. */
    static Map<String, Long> reads(BackendServer server, BackendServer.Request r) {
        return server.<Map<String, Map<String, Long>>>table("message.reads", ConcurrentHashMap::new)
                .computeIfAbsent(CircleApi.userNo(server, r), k -> new ConcurrentHashMap<>());
    }

    /** The user has just seen the messages of the sender (its list was fetched). */
    static void markRead(BackendServer server, BackendServer.Request r, Object sender) {
        if (sender != null) {
            reads(server, r).put(String.valueOf(sender), System.currentTimeMillis() / 1000);
        }
    }

    static List<String> split(String value) {
        List<String> list = new ArrayList<>();
        if (value != null) {
            for (String s : value.split(",")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    /** A "yyyy-MM-dd HH:mm:ss" push date in milliseconds, 0 when absent. */
    private static long millis(Object date) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(date)).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
