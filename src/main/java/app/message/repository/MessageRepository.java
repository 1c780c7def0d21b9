/*
 * Serves the message centre from MessageApi and keeps a per-room copy in MessageCacheStore.
 * getMessageCache records the room id that later cache reads and writes use, so it must run first;
 * before that the key is "room_null". Fetched lists go through split, which keeps every row in
 * apps and also points notice at the first type "5" row. Only the first page replaces the cached
 * copy; the delete, read and read-time methods edit that copy and write it back.
 */
package app.message.repository;

import android.text.TextUtils;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.domain.model.message.MessageAppData;
import com.lordavo.mobile.domain.model.message.MessageCache;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.RxUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.config.SessionManager;
import app.data.MessageService;
import app.data.ServiceLocator;
import app.message.MessageCacheStore;
import app.message.api.MessageApi;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The message centre's data: one page of the latest message of each sender in the user's
 * communities, with the latest notice (type 5) apart, mirrored into
 * MessageCacheStore under the current room so the tab can show it offline.
 */
public class MessageRepository implements MessageService {
    public static final String NOTICE_TYPE = "5";

    public MessageApi api;
    public Scheduler ioScheduler;
    public Scheduler mainScheduler;
    /**
     * Room that all cache reads and writes target; set only by getMessageCache.
     */
    public String roomId;
    /**
     * Replays the latest count to each new subscriber; the "0" default means a subscriber gets a
     * value at once.
     */
    public BehaviorSubject<String> unreadCount = BehaviorSubject.createDefault("0");

    public MessageRepository(ServiceLocator locator, Scheduler ioScheduler, Scheduler mainScheduler) {
        this.api = locator.getService(MessageApi.class);
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    public MessageCacheStore store() {
        return MessageCacheStore.getInstance(BaseApplication.getRealApplication());
    }

    @Override
    public void deleteMessage(String msgId) {
        // msgId is compared with each row's appId; the store is rewritten whenever an apps list
        // exists, even if nothing matched.
        MessageCache cache = store().get(roomId);
        if (cache.apps != null) {
            for (Iterator<MessageAppData> it = cache.apps.iterator(); it.hasNext(); ) {
                if (TextUtils.equals(it.next().appId, msgId)) {
                    it.remove();
                }
            }
            store().put(roomId, cache);
        }
    }

    /** Reports that the user read the notices; the server answers the read time (seconds). */
    @Override
    public Observable<String> observeUnreadMessage() {
        // Only subscribeOn is applied here; callers choose the thread they observe on.
        return api.reportNotice(SessionManager.getInstance().getToken())
                .subscribeOn(ioScheduler)
                .compose(RxUtils.handleObservableResponse());
    }

    @Override
    public void saveMessageCount(int count, String userId) {
        unreadCount.onNext(String.valueOf(count));
    }

    @Override
    public Observable<MessageCache> getMessageCache(String roomId) {
        this.roomId = roomId;
        // Reads lazily on the IO scheduler at each subscription; roomId is recorded at call time,
        // before any subscription.
        return Observable.fromCallable(() -> store().get(roomId)).subscribeOn(ioScheduler);
    }

    /**
     * summary lists "sender:lastReadSeconds" pairs (RedDotManager.getRedDotSummary); the server
     * counts what each sender sent since then.
     */
    @Override
    public Observable<MessageCache> getMessagePage(String depIds, String summary, String page, String pageSize) {
        List<String> names = new ArrayList<>();
        List<String> times = new ArrayList<>();
        if (!TextUtils.isEmpty(summary)) {
            // Example: "a:100,b:200" gives names "a,b" and times "100,200". lastIndexOf keeps
            // colons inside a name ("x:y:5" gives "x:y" and "5"); a pair with no colon or nothing
            // before it is dropped.
            for (String pair : summary.split(",")) {
                int colon = pair.lastIndexOf(':');
                if (colon > 0) {
                    names.add(pair.substring(0, colon));
                    times.add(pair.substring(colon + 1));
                }
            }
        }
        return api.fetchMessages(depIds, TextUtils.join(",", names), TextUtils.join(",", times), page, pageSize)
                .subscribeOn(ioScheduler)
                .compose(RxUtils.handleObservableResponse())
                .map(list -> {
                    MessageCache cache = split(list);
                    // Only page "1" overwrites the room's cache, so later pages never replace what
                    // the tab shows offline.
                    if ("1".equals(page)) {
                        store().put(roomId, cache);
                    }
                    return cache;
                });
    }

    /** The latest notice of the user's communities; an empty one when there is none. */
    @Override
    public Observable<MessageAppData> getAppMessages(String userId, String roomId, String readTime) {
        // Asks for page 1 of at most 100 rows across the communities from AppUtils.getRoomDepIds,
        // with no sender summary, and keeps only the notice split finds.
        return api.fetchMessages(AppUtils.getRoomDepIds(), "", "", "1", "100")
                .subscribeOn(ioScheduler)
                .compose(RxUtils.handleObservableResponse())
                .map(list -> {
                    MessageAppData notice = split(list).notice;
                    return notice == null ? new MessageAppData() : notice;
                });
    }

    @Override
    public void markRead(int type, String pushName) {
        MessageCache cache = store().get(roomId);
        // The notice is gathered with the apps because split also keeps it in apps; after the JSON
        // round trip they are separate objects, so both copies need updating.
        List<MessageAppData> rows = new ArrayList<>();
        if (cache.apps != null) {
            rows.addAll(cache.apps);
        }
        if (cache.notice != null) {
            rows.add(cache.notice);
        }
        for (MessageAppData data : rows) {
            // Example: type 5 becomes "5", so the call clears rows of that type whose pushUserName
            // equals pushName; TextUtils.equals treats two nulls as equal.
            if (String.valueOf(type).equals(data.type) && TextUtils.equals(pushName, data.pushUserName)) {
                data.newMsgFlag = "false";
                data.unReadCount = 0;
                data.status = 1;
            }
        }
        // Written back even when no row matched.
        store().put(roomId, cache);
    }

    @Override
    public void updateReadTime(String readTime) {
        MessageCache cache = store().get(roomId);
        // No write happens when there is no cached notice.
        if (cache.notice != null) {
            cache.notice.readTime = readTime;
            store().put(roomId, cache);
        }
    }

    public static MessageCache split(List<MessageAppData> list) {
        List<MessageAppData> apps = new ArrayList<>();
        MessageAppData notice = null;
        if (list != null) {
            for (MessageAppData data : list) {
                // Only the first notice counts; later type "5" rows stay only in apps. A null list
                // gives an empty apps list and no notice.
                if (notice == null && NOTICE_TYPE.equals(data.type)) {
                    notice = data;
                }
                apps.add(data);
            }
        }
        return new MessageCache(apps, notice);
    }
}
