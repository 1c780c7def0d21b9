/*
 * Sets the messages tab's red dot and starts the circle fetch, keeping both RxJava streams in one
 * CompositeDisposable. loadMessages reads the first message page, hasUnread checks its app rows
 * and notice for anything unread, and postDot sends the result as a type-2 CycleEvent on the
 * default EventBus. Errors go to empty consumers, so a failed load leaves the dot as it was. The
 * owner should call disposeSubscriptions when it goes away.
 */
package guide.overlay;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.domain.model.message.MessageAppData;
import com.lordavo.mobile.domain.model.message.MessageCache;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.data.MessageService;
import app.reddot.RedDotManager;
import event.CycleEvent;
import io.reactivex.disposables.CompositeDisposable;
import service.factory.ServiceFactory;

/**
 * The red dot of the messages tab (tab index 2), set from the message centre's first page; and the
 * circle of the current community, fetched when the main screen starts.
 */
public class MessageBadgePresenter {
    /**
     * Taken once from the ServiceFactory singleton when the presenter is built.
     */
    public MessageService messageService = ServiceFactory.getInstance().getCacheStore();
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Fetches the circle of the current room's community; CycleService keeps it for the circle's
     * screens (my posts) and posts its state.
     */
    public void subscribeCycle() {
        // The room's fields are read straight away, so a current room must exist before this is
        // called.
        JalneLixRoom room = ARouter.getInstance().navigation(RoomService.class).getCurrentRoom();
        disposables.add(ARouter.getInstance().navigation(CycleService.class)
                .fetchCycle(room.depId, room.buildId, room.unitId, room.roomId)
                .subscribe(RxUtils.getEmptyConsumer(), RxUtils.getEmptyConsumer()));
    }

    /**
     * Reads the first page of the message centre. When exact, the dot then shows just whether
     * something is unread; otherwise an unread message only turns it on.
     */
    public void loadMessages(boolean exact) {
        // Only the first page is requested, with page "1" and size "15" sent as text, for the
        // departments of the user's rooms.
        disposables.add(messageService.getMessagePage(AppUtils.getRoomDepIds(),
                        RedDotManager.getInstance().getRedDotSummary(), "1", "15")
                .subscribe(cache -> postDot(hasUnread(cache), exact), RxUtils.getEmptyConsumer()));
    }

    public void disposeSubscriptions() {
        // Uses clear rather than dispose, so the same container accepts new subscriptions
        // afterwards.
        disposables.clear();
    }

    /**
     * Gathers the app rows and the notice into one list, skipping any that are null. A single row
     * with an unread count above zero, or flagged new, makes the result true. A cache with neither
     * part gives false, and the cache itself must not be null.
     */
    public static boolean hasUnread(MessageCache cache) {
        List<MessageAppData> rows = new ArrayList<>();
        if (cache.apps != null) {
            rows.addAll(cache.apps);
        }
        if (cache.notice != null) {
            rows.add(cache.notice);
        }
        for (MessageAppData data : rows) {
            if (data.unReadCount > 0 || data.isNewMessage()) {
                return true;
            }
        }
        return false;
    }

    public static void postDot(boolean visible, boolean exact) {
        // Type 2 with the two-argument constructor, so count stays 0.
        CycleEvent event = new CycleEvent(2, visible);
        event.tabIndex = 2;
        // The exact flag travels in fromMqtt, the only field the event has for it.
        event.fromMqtt = exact;
        EventBus.getDefault().post(event);
    }
}
