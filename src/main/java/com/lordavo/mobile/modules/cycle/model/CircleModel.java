/*
 * Implements the circle screen's repository by sending each call to one of three back ends. Posts,
 * comments and likes on the server go to the app-level circle repository. Posts still being sent
 * go to the push service found through ARouter. Those pending posts are edited in place in the
 * local store. Server results pass through the shared converter into list items, and several
 * streams are moved to the main thread before they reach the caller. The current room, user and
 * token are read from ARouter services at call time, so nothing here keeps them between calls.
 */
package com.lordavo.mobile.modules.cycle.model;

import android.text.TextUtils;

import circle.CircleTopicItem;
import circle.ContentItem;
import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.domain.model.api.PageList;
import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.domain.model.circle.LocalDynamic;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.cycle.service.AsyncPushMessageService;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.services.door.RoomService;

import java.util.List;

import app.circle.data.CircleLocalRepository;
import app.circle.dynamic.CircleRepository;
import app.data.ServiceLocator;
import app.model.circle.CycleInfo;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The circle list's data: the community's circle, its posts from the server (as list items), the
 * posts still waiting to be sent, and the comments and likes the user adds or deletes.
 */
public class CircleModel implements CircleRepository {
    /**
     * Server side of posts, comments and likes. It is built in the constructor with the
     * application, the locator, and the io and main-thread schedulers.
     */
    public final app.circle.data.CircleRepository dataSource;
    public final CircleLocalRepository localStore = new CircleLocalRepository();
    public final CircleModelConverter converter = CircleModelConverter.getInstance();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public CircleModel(ServiceLocator locator) {
        dataSource = new app.circle.data.CircleRepository(BaseApplication.getRealApplication(), locator,
                Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * Looked up through ARouter on every call rather than held, so each stream uses whatever
     * instance the router returns at that moment.
     */
    public AsyncPushMessageService pushService() {
        return ARouter.getInstance().navigation(AsyncPushMessageService.class);
    }

    /** The circle of the current room's community (CycleService keeps it for the other screens). */
    @Override
    public Single<CycleInfo> loadCircleStatus(boolean forceRefresh) {
        // With no current room there is nothing to fetch: the Single fails at once with "room ==
        // null" and CycleService is not called.
        JalneLixRoom room = ARouter.getInstance().navigation(RoomService.class).getCurrentRoom();
        if (room == null) {
            return Single.error(new Exception("room == null"));
        }
        return ARouter.getInstance().navigation(CycleService.class)
                .fetchCycle(room.depId, room.buildName, room.unitName, room.roomNumber)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<PageList<CircleTopicItem>> loadDynamicPage(String cycleId, int current, int size) {
        // Only the list is converted. The total count, page number and limit are copied unchanged,
        // so the caller's paging keeps working on the converted page.
        return dataSource.getDynamicList(cycleId, current, size)
                .map(page -> new PageList<>(converter.convertDynamicList(page.list), page.dataCount, page.page, page.limit));
    }

    /** The signed-in user's like of a post (an error when the user has not liked it). */
    @Override
    public Single<DynamicPraiseItem> loadDynamicDetail(String dynamicId) {
        // singleOrError fails the Single if the detail source emits no post or more than one.
        // Otherwise the post is converted, and its likes are searched for one whose creator number
        // equals the signed-in user's number.
        return dataSource.getDynamicDetail(dynamicId)
                .singleOrError()
                .map(dynamic -> {
                    CircleTopicItem item = converter.convertDynamic(dynamic);
                    if (item.praises != null) {
                        String userNo = app.session2.UserManager.getInstance().getUser().getUserNo();
                        for (DynamicPraiseItem praise : item.praises) {
                            if (TextUtils.equals(praise.createUserNo, userNo)) {
                                return praise;
                            }
                        }
                    }
                    // Reached when the post has no likes list or no like by this user; the
                    // exception becomes the Single's error.
                    throw new IllegalStateException("not liked");
                });
    }

    /** The posts last loaded for this circle, kept for showing before the server answers. */
    @Override
    public Single<List<CircleTopicItem>> loadDynamicsByUser(String circleNo) {
        // Read from the data source's cache for this circle number and converted with the same
        // converter as server pages.
        return dataSource.getCachedDynamics(circleNo).map(converter::convertDynamicList);
    }

    @Override
    public Observable<List<ContentItem>> observeLocalDynamics() {
        // Every list the push service emits is converted in full and delivered on the main thread.
        return pushService().getPendingDynamics()
                .map(converter::convertLocalList)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable saveLocalDynamic(LocalDynamic item) {
        return pushService().pushDynamic(item);
    }

    @Override
    public Completable deleteDynamic(String dynamicId) {
        return dataSource.deleteDynamic(dynamicId);
    }

    /** Sets the send state of a post waiting to be sent. */
    @Override
    public Completable updateDynamicStatus(String dynamicId, int status) {
        // The int is cast to a byte, so only -128 to 127 are stored unchanged. For example, 300 is
        // stored as 44.
        return updateLocal(dynamicId, dynamic -> dynamic.pushState = (byte) status);
    }

    /** Marks a post waiting to be sent (its ext). */
    @Override
    public Completable updateDynamicFlag(String repeatId, int flag) {
        // The flag is stored as its decimal text; for example, 1 becomes "1".
        return updateLocal(repeatId, dynamic -> dynamic.ext = String.valueOf(flag));
    }

    /**
     * Loads every pending post of the current user, using CycleService's user id and token. It
     * keeps the posts whose id, as decimal text, equals the given id, applies the change and
     * writes each one back. The result completes once all writes finish. When no post matches, it
     * completes without writing anything. An id of "42" matches a post with id 42, but "042" does
     * not.
     */
    private Completable updateLocal(String id, io.reactivex.functions.Consumer<LocalDynamic> change) {
        CycleService cycle = ARouter.getInstance().navigation(CycleService.class);
        return localStore.query(cycle.getUserId(), cycle.getToken())
                .flatMapIterable(list -> list)
                .filter(dynamic -> String.valueOf(dynamic.id).equals(id))
                .doOnNext(change)
                .flatMap(localStore::update)
                .ignoreElements();
    }

    @Override
    public Single<DynamicReplyItem> submitDynamic(String dynamicId, String replyUserNo, DynamicReplyItem content) {
        // The answered person is described only by user number and nickname. The text sent is the
        // item's content, and the reply that comes back is converted into an item.
        DynamicReply target = new DynamicReply();
        target.createUserNo = replyUserNo;
        target.createUserNick = content.replyUserNick;
        return dataSource.addComment(dynamicId, content.content, target).map(converter::convertReply);
    }

    /** Posts waiting to be sent whose sending failed. */
    @Override
    public Observable<Integer> observeUnreadCount() {
        // The count comes from the push service, and each value is delivered on the main thread.
        return pushService().observePendingCount().observeOn(AndroidSchedulers.mainThread());
    }

    /** Comments on a post; replyTo is the comment answered, or null. */
    @Override
    public Single<DynamicReplyItem> postReply(String topicSn, String text, DynamicReplyItem replyTo) {
        // A null replyTo leaves the target null, so the comment is sent with no answered user.
        DynamicReply target = null;
        if (replyTo != null) {
            target = new DynamicReply();
            target.createUserNo = replyTo.createUserNo;
            // String.valueOf turns a null display name into the text "null".
            target.createUserNick = String.valueOf(replyTo.getDisplayName());
        }
        return dataSource.addComment(topicSn, text, target).map(converter::convertReply);
    }

    /** Likes a post. */
    @Override
    public Single<DynamicPraiseItem> fetchComments(String topicSn) {
        // The like that the server returns is converted into an item.
        return dataSource.addPraise(topicSn).map(converter::convertPraise);
    }

    /** Deletes a comment. */
    @Override
    public Completable deleteReply(String topicSn, int replyId) {
        // Forwards to the data source's deleteComment with the same post and id.
        return dataSource.deleteComment(topicSn, replyId);
    }

    /** Deletes a like. */
    @Override
    public Completable deleteComment(String topicSn, int replyId) {
        // Forwards to the data source's deleteReply with the same post and id.
        return dataSource.deleteReply(topicSn, replyId);
    }

    /** Drops a post waiting to be sent. */
    @Override
    public Completable hideDynamic(LocalDynamic dynamic) {
        // Cancels through the push service; completion is delivered on the main thread.
        return pushService().cancelPush(dynamic).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onDestroy() {
        // clear disposes every held subscription but, unlike dispose, leaves the container open to
        // new additions.
        disposables.clear();
    }
}
