package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages on the app's backend (BSH): the message centre (the latest message of each sender in
 * the user's communities, with the count sent since the user last read that sender: pushUserNames
 * and lastReadTimes, in seconds, are parallel lists), the push
 * token report, and the steward's conversations with the user.
 * Messages are rows of "message.activity" (depId, pushUserName, type, title, pushDate, ...);
 * steward conversations are rows of "message.steward" (BshMsgTitleData, with an optional userNo).
 */
public class MessageApi implements BackendServer.Api {

    @Override
    public void register(BackendServer server) {
        server.on(BackendServer.BSH, "bsh/backend/index-activity/v20", r -> {
            List<String> depIds = split(r.params.get("depIds"));
            Map<String, Long> lastRead = new HashMap<>();
            List<String> names = split(r.params.get("pushUserNames"));
            List<String> times = split(r.params.get("lastReadTimes"));
            for (int i = 0; i < names.size() && i < times.size(); i++) {
                lastRead.put(names.get(i), Long.parseLong(times.get(i)));
            }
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
                list.add(item);
            }
            return CircleApi.page(list, r);
        });
        server.on(BackendServer.BSH, "bsh/backend/notice/report/v18", r -> {
            rows(server, "message.reports").add(new LinkedHashMap<>(r.params));
            return CircleApi.bsh("ok");
        });
        server.on(BackendServer.BSH, "bsh/backend/userPush/allmsg/v18", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> row : rows(server, "message.steward")) {
                if (row.get("userNo") == null || CircleApi.userNo(server, r).equals(row.get("userNo"))) {
                    mine.add(row);
                }
            }
            return CircleApi.bsh2("0", "success", mine);
        });
    }

    static List<Map<String, Object>> rows(BackendServer server, String table) {
        return server.table(table, () -> Collections.synchronizedList(new ArrayList<>()));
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
