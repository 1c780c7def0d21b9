/*
 * Exposes circle data to the UI by combining three sources: a network API for dynamics, replies,
 * praises and status changes, the push service for locally pending dynamics, and the routed
 * CycleService for the room's circle info. Network models pass through the converter into UI
 * items. Where the code hands source objects to CircleModelFactory, it does so only after
 * conversion has read them. Each stream registers this object through doOnSubscribe(this), so
 * accept collects every subscription in one CompositeDisposable and onDestroy cancels them
 * together. Several single-shot calls deliver on the Android main thread. getCycleInfo,
 * getDynamicsByTopic and the two observe streams do not switch threads.
 */
package com.lordavo.mobile.modules.cycle.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import circle.CircleTopicItem;
import circle.ContentItem;
import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;

import contract.CircleRepository;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.domain.model.api.PageList;
import com.lordavo.mobile.domain.model.circle.CircleDynamic;
import com.lordavo.mobile.domain.model.circle.LocalDynamic;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.cycle.service.AsyncPushMessageService;
import com.lordavo.mobile.modules.cycle.service.CycleServiceImpl;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.services.door.RoomService;

import app.domain.CircleDataSource;
import circleapi.ServiceLocator;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import cycleinfo.CycleInfo;

import modelpool.CircleModelFactory;

import service.factory.ServiceFactory;

import java.util.List;

public class CycleRepository implements CircleRepository, Consumer<Disposable> {

    /**
     * Network client built by ServiceFactory from the ServiceLocator given to the constructor;
     * reached through getApi by most calls.
     */
    public CircleApi api;
    /**
     * Collects the disposable of every stream subscribed through doOnSubscribe(this) until
     * onDestroy.
     */
    public CompositeDisposable disposables;
    public CircleModelConverter converter;
    /**
     * Source of locally queued dynamics, their pending count and cancellation, resolved through
     * ARouter at construction.
     */
    public AsyncPushMessageService pushService;

    public CycleRepository(ServiceLocator locator) {
        this.api = ServiceFactory.getInstance().create(locator);
        this.disposables = new CompositeDisposable();
        this.converter = CircleModelConverter.getInstance();
        this.pushService = ARouter.getInstance().navigation(AsyncPushMessageService.class);
    }

    @Override
    public Completable deleteLocalDynamic(LocalDynamic localDynamic) {
        return pushService.cancelPush(localDynamic)
                .doOnSubscribe(this)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<DynamicReplyItem> addReply(String dynamicSn, String content, @Nullable DynamicReplyItem targetReply) {
        // The converter reads the raw reply inside map before it is passed to
        // CircleModelFactory.recycle, so the returned item never depends on the recycled object.
        return getApi().addReply(dynamicSn, content, targetReply)
                .doOnSubscribe(this)
                .map(reply -> {
                    DynamicReplyItem replyItem = converter.convertReply(reply);
                    CircleModelFactory.recycle(reply);
                    return replyItem;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<DynamicPraiseItem> getPraise(String dynamicSn) {
        // Conversion happens in map before the switch to the main thread, so only the converted
        // item reaches the UI thread.
        return getApi().getPraise(dynamicSn)
                .map(praise -> converter.convertPraise(praise))
                .doOnSubscribe(this)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<CycleInfo> getCycleInfo(boolean updateCache) {
        JalneLixRoom room = ARouter.getInstance().navigation(RoomService.class).getCurrentRoom();
        if (room == null) {
            return Single.error(new Exception("room == null"));
        }
        if (!updateCache) {
            CycleInfo info = getCachedCycleInfo(room);
            if (info != null) {
                return Single.just(info);
            }
        }
        // Requests fresh info for the room identified by department id, building, unit and room
        // number.
        return ARouter.getInstance().navigation(CycleService.class)
                .requestCycleInfo(room.depId, room.buildName, room.unitName, room.roomNumber)
                .doOnSubscribe(this);
    }

    @Override
    public Observable<Integer> observePushCount() {
        return pushService.observePendingCount().doOnSubscribe(this);
    }

    @Override
    public Observable<List<ContentItem>> observeDynamicList() {
        // Every emission of the pending local list is converted into content items, so subscribers
        // receive the whole list again on each change.
        return pushService.getPendingDynamics()
                .map(converter::convertLocalList)
                .doOnSubscribe(this);
    }

    @Override
    public Single<PageList<CircleTopicItem>> getDynamicPage(String topicSn, int type, int page) {
        return getApi().getDynamicPage(topicSn, type, page)
                .doOnSubscribe(this)
                .map(circleDynamicPageList -> {
                    List<CircleTopicItem> items = converter.convertDynamicList(circleDynamicPageList.list);
                    CircleModelFactory.recycleDynamics(circleDynamicPageList.list);
                    return new PageList<>(items, circleDynamicPageList.dataCount,
                            circleDynamicPageList.page, circleDynamicPageList.limit);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable deleteDynamic(String dynamicSn) {
        return getApi().deleteDynamic(dynamicSn)
                .doOnSubscribe(this)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<CircleTopicItem>> getDynamicsByTopic(String topicSn) {
        // Unlike the other network calls this one uses the api field directly and has no
        // observeOn, so results arrive on whatever thread the API emits on.
        return api.getDynamicsByTopic(topicSn)
                .doOnSubscribe(this)
                .map(new Function<List<CircleDynamic>, List<CircleTopicItem>>() {
                    @Override
                    public List<CircleTopicItem> apply(List<CircleDynamic> circleDynamics) {
                        List<CircleTopicItem> items= converter.convertDynamicList(circleDynamics);
                        CircleModelFactory.recycleDynamics(circleDynamics);
                        return items;
                    }
                });
    }

    @Override
    public Completable setPraise(String dynamicSn, int praise) {
        return getApi().setPraise(dynamicSn, praise)
                .doOnSubscribe(this)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void accept(Disposable disposable) {
        disposables.add(disposable);
    }

    public CircleApi getApi() {
        return api;
    }

    @Override
    public Completable updateDynamicStatus(String dynamicSn, int type) {
        return getApi().updateDynamicStatus(dynamicSn, type)
                .doOnSubscribe(this)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds CycleInfo from the values held by CycleService only when their department id equals
     * the room's. Otherwise it returns null and, when the service is a CycleServiceImpl, clears it
     * so stale data from another department is dropped. Example: service depId "A" and room depId
     * "B" gives null plus a clear.
     */
    public final CycleInfo getCachedCycleInfo(JalneLixRoom room) {
        CycleService service = ARouter.getInstance().navigation(CycleService.class);
        CycleInfo info = null;
        if (TextUtils.equals(service.getDepId(), room.depId)) {
            info = new CycleInfo();
            info.depId = service.getDepId();
            info.type = service.getType();
            info.circleReplyCount = service.getCircleReplyCount();
            info.userPortraitUrl = service.getUserPortraitUrl();
            info.circleNo = service.getCircleNo();
            info.memberCount = service.getMemberCount();
            info.statusCode = service.getStatusCode();
        } else if (service instanceof CycleServiceImpl) {
            ((CycleServiceImpl) service).clear();
        }
        return info;
    }

    @Override
    public void onDestroy() {
        // Disposing cancels every registered stream; the later clear empties the already disposed
        // container.
        disposables.dispose();
        disposables.clear();
    }
}
