package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The neighbourhood circle on the app's backend (BSH): a circle per community, its posts (topics)
 * with comments and likes, the interaction notices of each author, and the friend card.
 * Posts are kept as the app reads them: {topic: {...}, reply: [...], praise: [...]}.
 */
public class CircleApi implements BackendServer.Api {

    /** replyType the app sends for a like; any other type is a comment. */
    static final int PRAISE = 1;

    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.on("/", "/circle/index/v18", this::index);
        server.on(BackendServer.BSH, "circle/topic-publish/v18", this::publish);
        server.on(BackendServer.BSH, "circle/topic-list/v18", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> post : posts(server)) {
                if (r.params.get("circleNo") == null || r.params.get("circleNo").equals(topic(post).get("circleNo"))) {
                    list.add(post);
                }
            }
            return page(list, r);
        });
        server.on(BackendServer.BSH, "circle/topic-info/v18", r -> {
            Map<String, Object> post = find(r.params.get("topicSn"));
            return post == null ? bsh(404, "topic not found", null) : bsh(post);
        });
        server.on(BackendServer.BSH, "circle/topic/delete/v18", r -> {
            Map<String, Object> post = find(r.params.get("topicSn"));
            if (post == null) {
                return bsh(404, "topic not found", null);
            }
            posts(server).remove(post);
            return bsh(null);
        });
        server.on(BackendServer.BSH, "circle/topic/reply/save/v18", this::reply);
        server.on(BackendServer.BSH, "circle/topic/reply/quit/v18", r -> {
            Map<String, Object> post = find(r.params.get("topicSn"));
            if (post == null) {
                return bsh(404, "topic not found", null);
            }
            int id = Integer.parseInt(r.params.get("replyId"));
            // a like is taken back by its type alone (the app sends replyId 0): the user's own like goes
            boolean like = Integer.parseInt(r.params.get("replyType")) == PRAISE;
            String userNo = userNo(server, r);
            boolean removed = list(post, "reply").removeIf(e -> ((Number) e.get("replyId")).intValue() == id)
                    | list(post, "praise").removeIf(e -> ((Number) e.get("replyId")).intValue() == id || like && userNo.equals(e.get("createUserno")));
            return removed ? bsh(null) : bsh(404, "reply not found", null);
        });
        server.on(BackendServer.BSH, "circle/my-notice/v18", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> notice : notices()) {
                if (userNo(server, r).equals(notice.get("ownerNo"))) {
                    mine.add(0, notice);
                }
            }
            // After a cursor (msgId), the page continues with the older notices.
            String cursor = r.params.get("msgId");
            for (int i = 0; cursor != null && i < mine.size(); i++) {
                if (cursor.equals(mine.get(i).get("msgId"))) {
                    mine = new ArrayList<>(mine.subList(i + 1, mine.size()));
                    break;
                }
            }
            int limit = r.params.containsKey("limit") ? Integer.parseInt(r.params.get("limit")) : mine.size();
            return bsh(mine.subList(0, Math.min(limit, mine.size())));
        });
        server.on(BackendServer.BSH, "bsh/backend/user/friendInfo/v18", r -> {
            Map<String, Object> friend = null;
            String friendNo = String.valueOf(r.params.get("friendUserNo"));
            for (Map<String, Object> u : LoginApi.users(server).values()) {
                if (friendNo.equals(String.valueOf(u.get("userNo")))) {
                    friend = new LinkedHashMap<>();
                    for (String key : new String[] {"nickName", "portraitUrl", "gender", "birthday"}) {
                        friend.put(key, u.get(key));
                    }
                }
            }
            for (Map<String, Object> post : posts(server)) {
                if (friend == null && friendNo.equals(topic(post).get("authorNo"))) {
                    friend = new LinkedHashMap<>();
                    friend.put("nickName", topic(post).get("nickName"));
                    friend.put("portraitUrl", topic(post).get("portraitUrl"));
                }
            }
            return friend == null ? bsh2("1", "user not found", null) : bsh2("0", "success", friend);
        });
    }

    private Object index(BackendServer.Request r) {
        String depId = r.params.get("jalneLixDepId");
        if (depId == null || depId.isEmpty()) {
            return bsh(400, "no community", null);
        }
        Map<String, Object> circle = new LinkedHashMap<>();
        circle.put("statusCode", "0");
        circle.put("type", "1");
        circle.put("circleNo", "C" + depId);
        circle.put("memberCount", 1);
        int unread = 0;
        for (Map<String, Object> notice : notices()) {
            if (userNo(server, r).equals(notice.get("ownerNo"))) {
                unread++;
            }
        }
        circle.put("circleReplyCount", unread);
        circle.put("userPermission", "1");
        return bsh(circle);
    }

    private Object publish(BackendServer.Request r) {
        String content = r.params.get("content");
        String picture = r.params.get("picture");
        if ((content == null || content.isEmpty()) && (picture == null || picture.isEmpty())) {
            return bsh(400, "empty post", null);
        }
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topicSn", "T" + ids().incrementAndGet());
        topic.put("topicId", topic.get("topicSn"));
        topic.put("circleNo", r.params.get("circleNo"));
        topic.put("authorNo", userNo(server, r));
        topic.put("nickName", nick(r));
        topic.put("portraitUrl", portrait(r));
        topic.put("content", content);
        topic.put("topicType", "0");
        topic.put("auditState", "0");
        topic.put("addTime", now());
        if (picture != null && !picture.isEmpty()) {
            JsonArray urls = JsonParser.parseString(picture).getAsJsonArray();
            JsonArray sizes = r.params.get("size") == null ? new JsonArray() : JsonParser.parseString(r.params.get("size")).getAsJsonArray();
            List<Map<String, Object>> extension = new ArrayList<>();
            for (int i = 0; i < urls.size(); i++) {
                // the objects sent are in the bucket named; a post shows each by its address there
                String address = "https://" + r.params.get("bucketName") + "." + server.picturesEndpoint() + "/" + urls.get(i).getAsString();
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("picture", address);
                image.put("thumb", address);
                image.put("size", i < sizes.size() ? sizes.get(i).getAsString() : null);
                extension.add(image);
            }
            topic.put("extension", extension);
        }
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("topic", topic);
        post.put("reply", new ArrayList<Map<String, Object>>());
        post.put("praise", new ArrayList<Map<String, Object>>());
        posts(server).add(0, post);
        return bsh(post);
    }

    private Object reply(BackendServer.Request r) {
        Map<String, Object> post = find(r.params.get("topicSn"));
        if (post == null) {
            return bsh(404, "topic not found", null);
        }
        int type = Integer.parseInt(r.params.get("replyType"));
        String content = r.params.get("content");
        if (type != PRAISE && (content == null || content.trim().isEmpty())) {
            return bsh(400, "empty comment", null);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("replyId", ids().incrementAndGet());
        reply.put("topicSn", r.params.get("topicSn"));
        reply.put("replyType", type);
        reply.put("content", content);
        reply.put("createUserno", userNo(server, r));
        reply.put("createUsernick", nick(r));
        reply.put("portraitUrl", portrait(r));
        reply.put("replyUserno", r.params.get("replyUserno"));
        reply.put("replyUsernick", r.params.get("replyUsernick"));
        reply.put("createTime", now());
        list(post, type == PRAISE ? "praise" : "reply").add(reply);
        Object author = topic(post).get("authorNo");
        if (!userNo(server, r).equals(author)) {
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("ownerNo", author);
            notice.put("msgId", String.valueOf(reply.get("replyId")));
            notice.put("msgTopicSn", r.params.get("topicSn"));
            notice.put("msgContent", topic(post).get("content"));
            notice.put("replyContent", content);
            notice.put("replyNickName", nick(r));
            notice.put("replyPortraitUrl", portrait(r));
            notice.put("replyUserNo", userNo(server, r));
            notice.put("replyTime", reply.get("createTime"));
            notice.put("replyType", String.valueOf(type));
            notices().add(notice);
        }
        return bsh(reply);
    }

    /** The posts of the whole server, newest first (PublishApi lists them per author too). */
    public static List<Map<String, Object>> posts(BackendServer server) {
        return server.table("circle.posts", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    private List<Map<String, Object>> notices() {
        return server.table("circle.notices", () -> Collections.synchronizedList(new ArrayList<>()));
    }

    private AtomicInteger ids() {
        return server.table("circle.ids", AtomicInteger::new);
    }

    private Map<String, Object> find(String topicSn) {
        for (Map<String, Object> post : posts(server)) {
            if (topic(post).get("topicSn").equals(topicSn)) {
                return post;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> topic(Map<String, Object> post) {
        return (Map<String, Object>) post.get("topic");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> post, String name) {
        return (List<Map<String, Object>>) post.get(name);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The signed-in user: the session token the app sends with each request. */
    static String user(BackendServer.Request r) {
        String token = r.params.get("token");
        return token != null ? token : r.headers.getOrDefault("token", "");
    }

    /** The signed-in user's number: that of the session's user as LoginApi keeps it, else the token. */
    static String userNo(BackendServer server, BackendServer.Request r) {
        Map<String, Object> u = LoginApi.user(server, r);
        return u != null && u.get("userNo") != null ? String.valueOf(u.get("userNo")) : user(r);
    }

    /** The signed-in user's name as LoginApi keeps it, else the user number. */
    private String nick(BackendServer.Request r) {
        Map<String, Object> u = LoginApi.user(server, r);
        return u != null && u.get("nickName") != null ? String.valueOf(u.get("nickName")) : user(r);
    }

    private String portrait(BackendServer.Request r) {
        Map<String, Object> u = LoginApi.user(server, r);
        return u == null || u.get("portraitUrl") == null ? null : String.valueOf(u.get("portraitUrl"));
    }

    /** One page of rows by the app's 'page' (from 1) and 'limit' fields. */
    static Map<String, Object> page(List<Map<String, Object>> rows, BackendServer.Request r) {
        int limit = r.params.containsKey("limit") ? Integer.parseInt(r.params.get("limit")) : rows.size();
        int page = r.params.containsKey("page") ? Math.max(1, Integer.parseInt(r.params.get("page"))) : 1;
        int from = Math.min(rows.size(), (page - 1) * limit);
        Map<String, Object> body = bsh(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit))));
        body.put("totalCount", rows.size());
        return body;
    }

    /** The body of BshHttpResponse: success is code 200. */
    static Map<String, Object> bsh(Object data) {
        return bsh(200, "success", data);
    }

    static Map<String, Object> bsh(int code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("success", code == 200);
        body.put("msg", message);
        body.put("data", data);
        return body;
    }

    /** The body of BshHttpResponse2: success is the code "0", the payload is 'object'. */
    static Map<String, Object> bsh2(String code, String message, Object object) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", message);
        body.put("object", object);
        return body;
    }
}
