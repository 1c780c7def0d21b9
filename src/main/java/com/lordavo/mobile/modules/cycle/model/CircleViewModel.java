/*
 * Backs the circle feed screen. It loads pages of topics through CircleRepository and keeps them
 * in topicItems, along with locally stored dynamics and a failed count. It turns these into one
 * flat list of DetailRow items, or into a header plus a single state row when the circle can't be
 * shown. buildRows does the row building: dispatchUpdate runs it on a computation thread with an
 * optional DiffUtil result, and publishRows runs it inline. Both hand a ListUpdate to
 * SingleLiveData streams that the attached view observes, while load results, errors and
 * content/room flags travel on their own streams. attach or initView must run before any load,
 * because they create the repository and register the observers.
 */
package com.lordavo.mobile.modules.cycle.model;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import circle.CircleTopicItem;
import circle.ContentItem;
import circle.DetailRow;
import circle.DynamicHeader;
import circle.DynamicPraiseItem;
import circle.DynamicReplyItem;
import circle.PlaceholderItem;
import circle.PlainItem;
import circle.TopicItem;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SimpleDiffCallback;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.api.PageList;
import com.lordavo.mobile.domain.model.circle.DynamicPraise;
import com.lordavo.mobile.domain.model.circle.DynamicReply;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.mvp.AbstractModel;
import com.lordavo.mobile.mvp.BasePresenter2;
import com.lordavo.mobile.mvp.BaseView;
import com.lordavo.mobile.mvp.MvpModel;
import com.lordavo.mobile.services.cycle.CycleService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.AppUtils;
import com.lordavo.mobile.utils.CommonUtils;
import com.lordavo.mobile.utils.DateFormatUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.RxUtils;

import app.config.SessionManager;
import app.model.circle.CycleInfo;
import app.circle.dynamic.CircleRepository;
import app.circle.dynamic.DynamicListView;
import app.error.ErrorMapper;
import event.CycleEvent;
import app.search.NullGuard;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CheckResult is suppressed because several subscribe calls here drop the returned Disposable.
 */
@SuppressLint("CheckResult")
public class CircleViewModel extends AndroidViewModel implements BasePresenter2 {
    /**
     * One shared header instance; every row list built by buildRows starts with it.
     */
    public static final HeaderItem HEADER_ITEM = new HeaderItem();
    /**
     * One shared state row: each state branch of buildRows overwrites its state before adding it,
     * so every list that holds it sees the latest value.
     */
    public static final PlainItem STATE_ITEM = new PlainItem();

    /**
     * The page request in flight; loadPage, resetIfChanged and onCleared dispose it so an older
     * result can't land after a newer one starts.
     */
    public Disposable loadDisposable;

    /**
     * Snapshot of the identity that resetIfChanged compares against the services; checkCycleInfo
     * may also set it to the circle number or to null.
     */
    public String token;
    public String communityName;

    /**
     * Loaded topics in display order: a page-0 result replaces them, later pages append, and the
     * loadPage filter also reads them on a computation thread through findTopic.
     */
    public final List<CircleTopicItem> topicItems = new ArrayList<>();
    /**
     * Formatted copy of the repository's local dynamics, merged into the rows by push time.
     */
    public final List<ContentItem> localDynamics = new ArrayList<>();
    /**
     * Last count from observeUnreadCount; while above zero it makes buildRows add the placeholder
     * row.
     */
    public int failedCount;

    /**
     * Page number the server reported for the last successful load; loadPage(pageIndex) asks for
     * pageIndex + 1.
     */
    public int pageIndex = 0;
    /**
     * Sent with every page request and compared with dataCount to decide hasMore.
     */
    public int pageSize = 15;
    /**
     * Set when the first page fails while no topics are held; buildRows then shows state 0 instead
     * of the list. Cleared on a successful load, when the circle opens, or when non-empty cached
     * topics arrive.
     */
    public boolean blocked;
    /**
     * 记住上次圈子信息。
     */
    public CycleInfo cycleInfo;
    /**
     * 当前列表行数据。
     */
    public List<DetailRow> currentRows;

    /**
     * Formats topic and content items off the main thread and holds caches that are cleared on
     * identity change and in onDestroy.
     */
    public CircleContentFormatter formatter;
    /**
     * Receives this view model and carries out the topic, reply and praise actions delegated
     * below.
     */
    public CircleDynamicController controller;

    // 列表视图接口。
    public DynamicListView view;
    // 列表数据仓库接口。
    public CircleRepository repository;
    /**
     * Non-null while a circle status check is in flight, which stops checkCycleInfo from starting
     * a second one.
     */
    public Disposable cycleInfoDisposable;

    // region Data Observables

    // 正常列表数据更新事件。
    public SingleLiveData<ListUpdate> listUpdates = new SingleLiveData<>();
    // 分页加载事件。
    public SingleLiveData<LoadState> loadStates = new SingleLiveData<>();
    // 错误提示事件。
    public SingleLiveData<ErrorMessage> errors = new SingleLiveData<>();
    // 刷新状态事件。
    public SingleLiveData<Byte> statuses = new SingleLiveData<>();
    // 用于告知第一次加载。
    public boolean firstLoad = true;
    /**
     * One LoadState object reused and re-posted for every page result.
     */
    public LoadState loadState = new LoadState();
    // 可以确定已成功请求数据
    public boolean loaded = false;

    /**
     * Last value given to buildStatus.
     */
    public boolean hasContent = true;
    public RoomService roomService;
    public CycleService cycleService;

    /**
     * Content width is the screen width minus the cycle inset dimension. The starting identity is
     * taken from the services here and becomes the baseline for resetIfChanged.
     */
    public CircleViewModel(@NonNull Application application) {
        super(application);
        int contentWidth = CommonUtils.getScreenWidth(application) -
                application.getResources().getDimensionPixelSize(R.dimen.cycle_content_inset);
        formatter = new CircleContentFormatter(application, contentWidth);
        controller = new CircleDynamicController(this);
        roomService = ARouter.getInstance().navigation(RoomService.class);
        cycleService = ARouter.getInstance().navigation(CycleService.class);
        setIdentity(roomService.getCurrentCommunityName(), cycleService.getToken());
    }

    // endregion

    // region Initialize

    @Override
    public void attach(MvpModel model, BaseView view) {
        // The view must be a DynamicListView, and observeView also casts it to LifecycleOwner.
        NullGuard.requireNull(model);
        initView(null, (DynamicListView) view);
    }

    /**
     * The model argument is not used; the repository is created here over the session manager, so
     * nothing that touches repository may run before this.
     */
    public void initView(AbstractModel model, DynamicListView view) {
        this.view = view;
        repository = new CircleModel(SessionManager.getInstance());
        observeView();
    }

    // endregion

    // region Public API

    public void retry() {
        // Re-requests the page after pageIndex. After a failed first load pageIndex is still 0, so
        // this goes through the status check again.
        loadPage(pageIndex);
    }

    /** Shows the posts kept from the last visit, then the state of the circle. */
    public void initialize() {
        loadCachedTopics();
    }

    /** The list has not been loaded yet, or the user or community changed since. */
    public boolean needRefresh() {
        // resetIfChanged runs first and may clear state; when it does, it also sets loaded to
        // false.
        return resetIfChanged() || !loaded;
    }

    /** The circle can be loaded: the user has a room in the community or belongs to the circle. */
    public boolean isRefreshEnabled() {
        return isInRoom(communityName) || cycleService.isLogin();
    }

    /** Shows the state page (no room, circle closed) in place of the list. */
    public void resetState() {
        publishRows();
    }

    /** Loads the page after the last one loaded. */
    public void loadMore() {
        // Example: after a first load that the server reports as page 1, this calls loadPage(1),
        // which requests page 2.
        loadPage(pageIndex);
    }

    /** The circle's unread count changed: the placeholder row that shows it is rebuilt. */
    public void updateRedDot(boolean visible) {
        // Rebuilds the rows with a diff; the placeholder reads the new-message count from
        // cycleService, not from the argument.
        dispatchUpdate(true);
    }

    public void onVisible() {
        // firstLoad still being true stops checkCycleInfo from loading when the circle opens.
        // Clearing it here hands loading over to this call.
        if (firstLoad) {
            firstLoad = false;
        }

        loadFirstPage();
    }

    public void observeView() {
        // Requires the view passed to initView to be a LifecycleOwner.
        observeData((LifecycleOwner) view);
    }

    public void observeData(final LifecycleOwner viewInteraction) {
        // 接收列表更新
        listUpdates.observe(viewInteraction, listUpdate -> onListUpdate(listUpdate));

        // 接收分页加载事件
        loadStates.observe(viewInteraction, loadState -> onLoadState(loadState));

        // 接收错误事件
        errors.observe(viewInteraction, errorMessage -> onErrorMessage(errorMessage));

        statuses.observe(viewInteraction, new Observer<Byte>() {
            @Override
            public void onChanged(Byte aByte) {
                // Bit 0 carries hasContent and bit 1 hasRoom, as packed by buildStatus: a value of
                // 3 gives true, true, and 1 gives true, false.
                boolean hasContent = (aByte & 0x1) == 1;
                boolean hasRoom = (aByte & 0x2) == 2;
                // view is null after onDestroy.
                DynamicListView listView = view;
                if (listView != null) {
                    listView.showRefreshState(hasContent, hasRoom);
                }
            }
        });

        // 本地动态更新。
        repository.observeLocalDynamics()
                .subscribe(new Consumer<List<ContentItem>>() {
                    @Override
                    public void accept(List<ContentItem> contentItems) throws Exception {
                        // 同时为空，不必要处理
                        if (!contentItems.isEmpty() || !localDynamics.isEmpty()) {
                            // 检查一下是否有变化。
                            if (contentItems.equals(localDynamics)) {
                                return;
                            }

                            // Incoming items are formatted before they are stored; the old list is
                            // cleared first so the copy matches the repository exactly.
                            localDynamics.clear();
                            for (ContentItem item : contentItems) {
                                formatter.formatContent(item);
                            }

                            localDynamics.addAll(contentItems);
                            Log.i("Bsh.CircleVM", "localDynamicList : " + contentItems.size());
                            // Redraws with a diff so only the changed rows are updated.
                            dispatchUpdate(true);
                        }
                    }
                }, RxUtils.getEmptyConsumer());

        // 本地动态上传失败数更新。
        repository.observeUnreadCount()
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer count) throws Exception {
                        Log.i("Bsh.CircleVM", "localFailedCount : " + count);
                        // Redraws only when the count actually changes.
                        if (failedCount != count) {
                            failedCount = count;
                            dispatchUpdate(true);
                        }
                    }
                }, RxUtils.getEmptyConsumer());
    }

    public void insertTopic(final CircleTopicItem circleTopicItem) {
        controller.insertTopic(circleTopicItem);
    }

    public void sendReply(CircleTopicItem topic, String content, DynamicReplyItem replyTo) {
        controller.sendReply(topic, content, replyTo);
    }

    /**
     * 删除本地动态。
     */
    public void hideDynamic(ContentItem contentItem) {
        // The controller receives the wrapped dynamic, not the list item.
        controller.hideDynamic(contentItem.getDynamic());
    }

    public void deleteTopic(final CircleTopicItem topicItem) {
        controller.deleteTopic(topicItem);
    }

    public void deleteReply(final DynamicReplyItem replyItem) {
        controller.deleteReply(replyItem);
    }

    public void deleteComment(CircleTopicItem topic, DynamicPraiseItem item) {
        controller.deleteComment(topic, item);
    }

    public void onCycleEvent(CycleEvent event) {
        // The topic id comes from the event itself, else from its praise, else from its reply.
        String topicSn = event.topicSn;
        if (topicSn == null) {
            DynamicPraiseItem praise = event.praise;
            if (praise != null) {
                topicSn = praise.topicSn;
            } else {
                topicSn = event.reply.topicSn;
            }
        }

        // Events for topics not held in topicItems are ignored.
        CircleTopicItem topic = findTopic(topicSn);
        if (topic == null) {
            return;
        }

        if (event.deleted) {
            boolean changed;
            DynamicReplyItem reply = event.reply;
            if (reply != null) {
                changed = controller.removeReply(topic, reply.replyId);
            } else {
                DynamicPraiseItem praise = event.praise;
                // With neither a reply nor a praise, the event deletes the topic itself from
                // topicItems.
                changed = praise != null ? controller.removeComment(topic, praise.replyId) : topicItems.remove(topic);
            }
            if (changed) {
                // Redraws without a diff, and only when something was actually removed.
                refresh();
            }
        } else {
            DynamicReplyItem reply = event.reply;
            if (reply != null) {
                // The event's item is copied into a new list item before the controller adds it to
                // the topic.
                DynamicReplyItem replyItem = new DynamicReplyItem(reply);
                controller.addReply(replyItem, topic);
            } else {
                DynamicPraiseItem praise = event.praise;
                if (praise != null) {
                    DynamicPraiseItem praiseItem = new DynamicPraiseItem(praise);
                    controller.addComment(praiseItem, topic);
                }
            }
        }
    }

    public void loadComments(CircleTopicItem topicItem) {
        controller.loadComments(topicItem);
    }

    // endregion

    @Override
    public void onCleared() {
        // onDestroy clears the view and the list first; the two pending requests are then
        // cancelled.
        onDestroy();
        dispose(cycleInfoDisposable);
        cycleInfoDisposable = null;
        dispose(loadDisposable);
        loadDisposable = null;
    }

    @Override
    public void onDestroy() {
        // The view is dropped first so that null-checked callbacks such as showLoadingView and the
        // status observer skip it.
        view = null;

        repository.onDestroy();

        topicItems.clear();
        formatter.clearCaches();
    }

    // region Internal Actions

    public boolean resetIfChanged() {
        // Compares the stored token and community with the services' current values; if either
        // differs, all loaded state is discarded.
        String oldToken = this.token;
        String newToken = this.cycleService.getToken();
        if (TextUtils.equals(oldToken, newToken) &&
                TextUtils.equals(this.communityName, this.roomService.getCurrentCommunityName())) {
            return false;
        }

        // 已确定身份有变化。
        formatter.clearCaches();
        // Cancels the page in flight so it can't add old topics to the cleared list.
        dispose(loadDisposable);
        cycleInfo = null;
        loaded = false;

        setIdentity(this.roomService.getCurrentCommunityName(), newToken);

        // Reset.
        topicItems.clear();
        // Shows the rows for the new identity at once, usually a header plus a state row, since
        // topicItems is empty.
        publishRows();
        return true;
    }

    /**
     * True when any room from roomService has a depId equal to the community name; a null or empty
     * name, or no rooms, gives false.
     */
    public final boolean isInRoom(String communityName) {
        if (communityName != null && !communityName.isEmpty()) {
            List<JalneLixRoom> result = roomService.getRoomList();
            if (result != null && !result.isEmpty()) {
                for (JalneLixRoom room : result) {
                    if (communityName.equals(room.depId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Stores the snapshot that resetIfChanged compares against.
     */
    public final void setIdentity(String communityName, String token) {
        this.token = token;
        this.communityName = communityName;
    }

    public boolean hasContent() {
        return hasContent;
    }

    public void loadCachedTopics() {
        // Rows are published first, so the state page or the current list shows even when the
        // cache is skipped.
        publishRows();

        if (TextUtils.isEmpty(token)) {
            return;
        }

        if (!isInRoom(communityName) && !cycleService.isLogin()) {
            return;
        }

        // Cached topics are formatted on a computation thread and applied on the main thread.
        repository.loadDynamicsByUser(token)
                .observeOn(Schedulers.computation())
                .doOnSuccess(formatter::prepareTopics)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiConsumer<List<CircleTopicItem>, Throwable>() {
                    @Override
                    public void accept(List<CircleTopicItem> circleTopicItems, Throwable throwable) throws Exception {
                        // Errors are dropped, and the cache is used only while topicItems is still
                        // empty, so a network page that arrived first wins.
                        if (null == throwable && topicItems.isEmpty()) {
                            // A non-empty cache clears blocked, so the list shows instead of the
                            // state page.
                            if (blocked) {
                                blocked = ListUtils.isListEmpty(circleTopicItems);
                            }

                            if (topicItems.isEmpty()) {
                                topicItems.addAll(circleTopicItems);
                                publishRows();
                            }
                        }
                    }
                });
    }

    /**
     * 加载第一页数据。
     */
    public final void loadFirstPage() {
        // Without a room or login no request is made; refresh only redraws the state rows.
        if (!isInRoom(communityName) && !cycleService.isLogin()) {
            refresh();
            return;
        }

        loadPage(0);
    }

    public void showLoadingView() {
        if (view != null) {
            view.showLoading2();
        }
    }

    public void hideLoadingView() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * 检查圈子状态。
     */
    public void checkCycleInfo() {
        // Skips the call when a check is already running.
        if (cycleInfoDisposable == null || cycleInfoDisposable.isDisposed()) {
            repository.loadCircleStatus(true).subscribe(new SingleObserver<CycleInfo>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so that later calls can see that a check is in flight.
                    cycleInfoDisposable = d;
                }

                @Override
                public void onSuccess(CycleInfo cycleInfo) {
                    cycleInfoDisposable = null;

                    CycleInfo oldCycleInfo = CircleViewModel.this.cycleInfo;
                    boolean wasOpen = isCycleOpen(oldCycleInfo);
                    boolean isOpen = isCycleOpen(cycleInfo);

                    // Closed to open (an earlier null info counts as closed): the view model
                    // resets and reloads unless no visible load has happened yet.
                    if ((wasOpen != isOpen) && isOpen) {
                        loaded = false;
                        blocked = false;
                        // The circle number becomes the token snapshot.
                        setIdentity(roomService.getCurrentCommunityName(), cycleInfo.circleNo);
                        publishRows();
                        if (!firstLoad) {
                            loadFirstPage();
                        }
                    } else if ((wasOpen && isOpen) && (!cycleInfo.equals(oldCycleInfo))) {
                        refresh();
                    } else if (isOpen != wasOpen) {
                        topicItems.clear();
                        setIdentity(roomService.getCurrentCommunityName(), null);
                        publishRows();
                    }

                    // The new info is stored in every success case, so the next check compares
                    // against it.
                    CircleViewModel.this.cycleInfo = cycleInfo;
                }

                @Override
                public void onError(Throwable e) {
                    // Clearing the field lets the next call retry; the previous cycleInfo is kept.
                    cycleInfoDisposable = null;
                }
            });
        }
    }

    public void loadPage(final int page) {
        // Cancels any earlier page request, so only the newest request can deliver.
        dispose(loadDisposable);
        Single<PageList<CircleTopicItem>> pageList;
        // 加载第一页前，先检查圈子是否开启。
        if (page == 0) {
            pageList = repository.loadCircleStatus(false)
                    .flatMap(new Function<CycleInfo, SingleSource<PageList<CircleTopicItem>>>() {
                        @Override
                        public SingleSource<PageList<CircleTopicItem>> apply(CycleInfo cachedCycleInfo) throws Exception {
                            // The stored cycleInfo is replaced here on every first-page load,
                            // before checkCycleInfo next compares against it.
                            cycleInfo = cachedCycleInfo;
                            if (!isCycleOpen(cachedCycleInfo)) {
                                // The circle's message becomes the error text that postError
                                // shows.
                                return Single.error(new Exception(cachedCycleInfo.circleMsg));
                            }

                            // loadPage counts pages from 0 while requests count from 1: page 0
                            // asks for 1.
                            return requestPage(page + 1, true);
                        }
                    });
        } else {
            pageList = requestPage(page + 1, false);
        }

        // Filtering and formatting run on a computation thread; the result is applied on the main
        // thread.
        loadDisposable = pageList
                .observeOn(Schedulers.computation())
                .flatMap(new Function<PageList<CircleTopicItem>, SingleSource<PageList<CircleTopicItem>>>() {
                    @Override
                    public SingleSource<PageList<CircleTopicItem>> apply(PageList<CircleTopicItem> circleTopicItemPageList) throws Exception {
                        List<CircleTopicItem> circleTopicItems;
                        // On later pages, topics with no topic data or whose topicSn is already
                        // held are dropped.
                        if (page > 0) {
                            // 加载更多时，过滤掉已存在的数据。
                            circleTopicItems = null;
                            for (int i = 0; i < circleTopicItemPageList.list.size(); i++) {
                                CircleTopicItem circleTopicItem = circleTopicItemPageList.list.get(i);
                                if (circleTopicItem.topic != null &&
                                        findTopic(circleTopicItem.topic.topicSn) == null) {
                                    if (circleTopicItems == null) {
                                        // Sized for the rest of the page, starting from the first
                                        // kept item.
                                        circleTopicItems = new ArrayList<>(circleTopicItemPageList.list.size() - i);
                                    }
                                    circleTopicItems.add(circleTopicItem);
                                }
                            }
                            if (circleTopicItems == null) {
                                circleTopicItems = new ArrayList<>(0);
                            }
                        } else {
                            // Page 0 keeps the list as is, since it replaces topicItems.
                            circleTopicItems = circleTopicItemPageList.list;
                        }

                        formatter.prepareTopics(circleTopicItems);
                        // Rewraps the page so the filtered list keeps the server's dataCount, page
                        // and limit.
                        return Single.just(new PageList<>(circleTopicItems, circleTopicItemPageList.dataCount,
                                circleTopicItemPageList.page, circleTopicItemPageList.limit));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiConsumer<PageList<CircleTopicItem>, Throwable>() {
                    @Override
                    public void accept(PageList<CircleTopicItem> circleTopicItemPageList, Throwable t) throws Exception {
                        // The shared LoadState is reset before each result fills it.
                        LoadState loadState = CircleViewModel.this.loadState;
                        loadState.reset();
                        loadState.loadMore = page != 0;
                        loadState.success = (t == null);

                        if (t != null) {
                            t.printStackTrace();
                            BshCustomException exception = ErrorMapper.toCustomException(t);
                            // A re-check of circle status starts only when the mapped error code
                            // is one of the three listed in isUnexpectedCode.
                            if (!isUnexpectedCode(String.valueOf(exception.getCode()))) {
                                // 重新检查圈子服务状态。
                                checkCycleInfo();
                            }

                            // On failure hasMore follows whether topics are still held, and
                            // hasItems is false.
                            loadState.hasMore = !AppUtils.isListEmpty(topicItems);
                            loadState.hasItems = false;
                            // Only a failed first page with nothing held blocks the list.
                            blocked = (page == 0 && AppUtils.isListEmpty(topicItems));

                            // 刷新出错状态页面。
                            publishRows();

                            postError(exception);
                        } else {
                            loaded = true;
                            blocked = false;
                            if (page == 0) {
                                // Page 0 success clears the service's cached codes.
                                cycleService.setCachedCodes(null);
                                loadState.hasItems = !AppUtils.isListEmpty(circleTopicItemPageList.list);
                            }

                            // Taken from the server's page, which can be higher than requested
                            // when requestPage skipped empty pages.
                            CircleViewModel.this.pageIndex = circleTopicItemPageList.page;
                            if (page == 0) {
                                // Page 0 replaces the list; other pages append their filtered
                                // topics.
                                CircleViewModel.this.topicItems.clear();
                            }
                            CircleViewModel.this.topicItems.addAll(circleTopicItemPageList.list);

                            // A full page means more may follow: with pageSize 15, a dataCount of
                            // 15 gives true and 7 gives false.
                            loadState.hasMore =
                                    (circleTopicItemPageList.dataCount == pageSize);

                            refresh();
                        }

                        // Posted for both success and failure so the view always ends its loading
                        // state.
                        loadStates.postValue(loadState);
                    }
                });
    }

    /**
     * Open requires a non-null info with a status code and a non-empty circle number, and a code
     * outside the three listed in isUnexpectedCode.
     */
    public boolean isCycleOpen(CycleInfo cycleInfo) {
        if (cycleInfo != null) {
            if (cycleInfo.statusCode == null || TextUtils.isEmpty(cycleInfo.circleNo)) {
                // 错误信息。
                return false;
            } else {
                return isUnexpectedCode(cycleInfo.statusCode);
            }
        }

        return false;
    }

    /**
     * False for null and for the three listed codes; true for any other code.
     */
    public boolean isUnexpectedCode(String code) {
        if (code == null) {
            return false;
        }
        switch (code) {
            case "72002":
            case "72007":
            case "72015":
                return false;
        }

        return true;
    }

    /**
     * The verify argument is not read. The token is read from cycleService on each call, not from
     * the stored snapshot.
     */
    public Single<PageList<CircleTopicItem>> requestPage(final int page, boolean verify) {
        return repository.loadDynamicPage(cycleService.getToken(), page, pageSize)
                .flatMap(new Function<PageList<CircleTopicItem>, SingleSource<? extends PageList<CircleTopicItem>>>() {
                    @Override
                    public SingleSource<? extends PageList<CircleTopicItem>> apply(PageList<CircleTopicItem> circleTopicItemPager) throws Exception {
                        // An empty but full-count page leads to the next page: if page 2 returns
                        // no items with dataCount 15, page 3 is requested, and so on.
                        if (circleTopicItemPager.list.isEmpty() && circleTopicItemPager.dataCount == pageSize) {
                            // 如果还有更多，递归加载下一页。
                            return requestPage(circleTopicItemPager.page + 1, true);
                        }

                        return Single.just(circleTopicItemPager);
                    }
                });
    }

    /**
     * Throwables with an empty message are not shown. The message that is shown comes from
     * ErrorMapper's mapping.
     */
    public void postError(Throwable throwable) {
        if (TextUtils.isEmpty(throwable.getMessage())) {
            return;
        }
        BshCustomException exception = ErrorMapper.toCustomException(throwable);
        errors.setValue(new ErrorMessage(exception.getMessage()));
    }

    /**
     * postError leaves showAsError at its default of true, so its messages reach showError.
     */
    private void onErrorMessage(ErrorMessage errorMessage) {
        // 统一交给列表界面处理提示。
        if (errorMessage.showAsError) {
            view.showError(errorMessage.message);
        } else {
            view.showToast(errorMessage.message);
        }
    }

    /**
     * Load-more results and first-page results go to different view methods; both receive !hasMore
     * as the end-of-list flag.
     */
    private void onLoadState(LoadState loadState) {
        if (loadState.loadMore) {
            view.showLoadingState(loadState.success, !loadState.hasMore);
        } else {
            view.showPublishResult(loadState.success, loadState.hasItems, !loadState.hasMore);
        }
    }

    /**
     * The rows shown become the baseline for the next diff in dispatchUpdate.
     */
    private void onListUpdate(ListUpdate listUpdate) {
        currentRows = listUpdate.rows;
        view.refreshDynamicList(listUpdate.rows, listUpdate.diffResult);
    }

    /**
     * Redraws without a diff, so the view receives a null diffResult.
     */
    public void refresh() {
        dispatchUpdate(false);
    }

    /**
     * The rows and the optional diff are built off the main thread; startTime is passed along but
     * not read by applyTopicResult.
     */
    public void dispatchUpdate(final boolean hasDiff) {
        final long startTime = System.currentTimeMillis();
        // A snapshot copy, so later changes to topicItems don't affect this build.
        Flowable.just(new ArrayList<>(topicItems))
                .observeOn(Schedulers.computation())
                .map(new Function<List<CircleTopicItem>, Pair<ListUpdate, List>>() {
                    @Override
                    public Pair<ListUpdate, List> apply(List<CircleTopicItem> circleTopicItems) throws Exception {
                        List<DetailRow> rows = buildRows(circleTopicItems);
                        // The rows shown at build time; applyTopicResult uses this reference to
                        // detect a newer update.
                        List<DetailRow> oldRows = currentRows;
                        DiffUtil.DiffResult diffResult = null;
                        if (hasDiff) {
                            diffResult = DiffUtil.calculateDiff(new DiffCallback(oldRows, rows));
                        }
                        ListUpdate listUpdate = new ListUpdate(diffResult, rows);
                        return new Pair<>(listUpdate, oldRows);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> applyTopicResult(startTime, pair));
    }

    /**
     * Nothing is published while either side of the pair is null, including while currentRows is
     * still null; the first rows therefore have to come from publishRows.
     */
    private void applyTopicResult(long startTime, Pair<ListUpdate, List> pair) {
        if (pair.first != null && pair.second != null) {
            if (pair.first.diffResult != null) {
                // Identity check: if another update was applied meanwhile, the diff was computed
                // against stale rows and is dropped, so the view gets a full update.
                if (pair.second != currentRows) {
                    // 列表已变化，差异结果失效。
                    pair.first.diffResult = null;
                }
            }

            listUpdates.setValue(pair.first);
        }
    }

    /**
     * Builds the rows on the calling thread from the live list and publishes them without a diff.
     */
    public void publishRows() {
        listUpdates.setValue(new ListUpdate(null, buildRows(topicItems)));
    }

    /**
     * The checks run in order: no room and no login, then the three status codes, then the content
     * list when a token is present and the list is not blocked, else state 0. Each branch posts
     * the content/room flags as it goes.
     */
    public List<DetailRow> buildRows(List<? extends TopicItem> topicItems) {
        boolean hasRoom = isInRoom(communityName);
        if (!hasRoom && !cycleService.isLogin()) {
            List<DetailRow> rows = new ArrayList<>(2);
            rows.add(HEADER_ITEM);
            // The state-row branches return only two rows, the header and STATE_ITEM, with a
            // different state value in each branch.
            STATE_ITEM.state = 2;
            rows.add(STATE_ITEM);
            statuses.postValue(buildStatus(false, false));
            return rows;
        }

        if ("72007".equals(cycleService.getStatusCode())) {
            List<DetailRow> rows = new ArrayList<>(2);
            rows.add(HEADER_ITEM);
            STATE_ITEM.state = 3;
            rows.add(STATE_ITEM);
            statuses.postValue(buildStatus(false, false));
            return rows;
        }

        if ("72015".equals(cycleService.getStatusCode())) {
            List<DetailRow> rows = new ArrayList<>(2);
            rows.add(HEADER_ITEM);
            STATE_ITEM.state = 4;
            rows.add(STATE_ITEM);
            statuses.postValue(buildStatus(false, false));
            return rows;
        }

        if ("72002".equals(cycleService.getStatusCode())) {
            List<DetailRow> rows = new ArrayList<>(2);
            rows.add(HEADER_ITEM);
            STATE_ITEM.state = 2;
            rows.add(STATE_ITEM);
            statuses.postValue(buildStatus(false, false));
            return rows;
        }

        if (cycleService.getToken() != null && !blocked) {
            // A missing room while the circle is enabled triggers a room refresh, and the room is
            // treated as present for the flags.
            if (!hasRoom && cycleService.isCycleEnabled()) {
                roomService.refreshRooms();
                hasRoom = true;
            }

            // Copied so the merge below works on a stable list.
            List<ContentItem> localItems;
            if (ListUtils.isListEmpty(localDynamics)) {
                localItems = Collections.emptyList();
            } else {
                localItems = new ArrayList<>(localDynamics);
            }
            int localLength = localItems.size();

            // No topics and no local items give just the header, plus state 1 once a load has
            // succeeded.
            if (topicItems.isEmpty() && localLength == 0) {
                List<DetailRow> rows = new ArrayList<>(2);
                rows.add(HEADER_ITEM);
                if (loaded) {
                    STATE_ITEM.state = 1;
                    rows.add(STATE_ITEM);
                }
                statuses.postValue(buildStatus(true, hasRoom));
                return rows;
            } else {
                statuses.postValue(buildStatus(true, hasRoom));
            }

            // Only a capacity hint: it counts local items, replies and one praise header per
            // topic.
            int rowLength = localLength;
            for (int i = 0; i < topicItems.size(); i++) {
                TopicItem topic = topicItems.get(i);
                if (topic == null) {
                    continue;
                }
                rowLength += AppUtils.getListSize(topic.getReplies());
                rowLength += AppUtils.getListSize(topic.getPraises()) == 0 ? 0 : 1;
            }

            List rows = new ArrayList<>(rowLength + 2);
            rows.add(HEADER_ITEM);
            // The placeholder shows the new-message count and phone from cycleService, and is
            // marked checked when uploads failed while local items exist.
            if (cycleService.getCycleCount() > 0 || (failedCount > 0)) {
                PlaceholderItem placeholderItem =
                        new PlaceholderItem();
                if (cycleService.getCycleCount() > 0) {
                    placeholderItem.nickname = getApplication().getString(R.string.cycle_new_message_format,
                            cycleService.getCycleCount());
                    placeholderItem.portraitUrl = cycleService.getPhone();
                }
                if (failedCount > 0 && !localDynamics.isEmpty()) {
                    placeholderItem.checked = true;
                }

                rows.add(placeholderItem);
            }

            // Local items are not merged in while leading topics have orderField "1". From the
            // first CircleTopicItem without it onward, local items are merged before each topic by
            // time.
            boolean f = true;
            int j = 0;
            for (int i = 0; i < topicItems.size(); i++) {
                TopicItem topic = topicItems.get(i);
                if (topic == null) {
                    continue;
                }

                if (f && topic instanceof CircleTopicItem) {
                    f = "1".equals(((CircleTopicItem) topic).topic.orderField);
                }

                if (!f) {
                    j = appendLocalItems(rows, topic, localItems, j);
                }

                rows.add(topic);
                // Each topic with praises gets one DynamicHeader row; each of its replies is a row
                // of its own.
                List praises = topic.getPraises();
                if (praises != null && !praises.isEmpty()) {
                    rows.add(new DynamicHeader(topic));
                }

                List replys = topic.getReplies();
                if (replys != null && !replys.isEmpty()) {
                    rows.addAll(replys);
                }
            }

            // Local items older than every merged topic, or all of them if no merge happened, go
            // at the end.
            if (j < localItems.size()) {
                for (; j < localItems.size(); j++) {
                    rows.add(localItems.get(j));
                }
            }

            return rows;
        }

        // Reached with no token or when blocked.
        List<DetailRow> rows = new ArrayList<>(2);
        rows.add(HEADER_ITEM);
        STATE_ITEM.state = 0;
        rows.add(STATE_ITEM);
        statuses.postValue(buildStatus(true, false));
        return rows;
    }

    /**
     * Adds local items, starting at index, while each is at least as new as the topic, and returns
     * the first index not added. Example: a topic at 100 ms and items pushed at 120, 70: 120 is
     * added and 1 is returned.
     */
    public final int appendLocalItems(List<? super TopicItem> rows, TopicItem topicItem, List<ContentItem> contentItems, int index) {
        if (contentItems != null && contentItems.size() > index && topicItem instanceof CircleTopicItem) {
            CircleTopicItem circleTopicItem = (CircleTopicItem) topicItem;
            for (; index < contentItems.size(); index++) {
                ContentItem contentItem = contentItems.get(index);
                if (DateFormatUtils.parseDateToMillis(circleTopicItem.topic.addTime) > contentItem.getDynamic().pushTime) {
                    break;
                } else {
                    rows.add(contentItem);
                }
            }
            return index;
        }
        return index;
    }

    /**
     * Sets the hasContent field and clears firstLoad when there is no content. Example: content
     * without a room gives 0x1.
     */
    public final Byte buildStatus(boolean hasContent, boolean hasRoom) {
        this.hasContent = hasContent;
        if (!hasContent) {
            firstLoad = false;
        }
        return (byte) ((hasContent ? 0x1 : 0x0) | (hasRoom ? 0x2 : 0x0));
    }
    // endregion

    // region Helper

    public static void dispose(Disposable disposable) {
        // Accepts null and already disposed handles.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 根据ID查找已保存的动态。
     *
     * @param topicSn 动态ID
     * @return 未找到返回 null。
     */
    public CircleTopicItem findTopic(String topicSn) {
        // Searches the live topicItems.
        return findTopic(topicItems, topicSn);
    }

    /**
     * 根据ID查找列表中对应的动态对象。
     */
    public final CircleTopicItem findTopic(List<CircleTopicItem> topicItems, String topicSn) {
        if (TextUtils.isEmpty(topicSn)) {
            return null;
        }

        for (int i = 0, size = AppUtils.getListSize(topicItems); i < size; i++) {
            // Each stored item must have non-null topic data, since its topicSn is read directly.
            if (TextUtils.equals(topicSn, topicItems.get(i).topic.topicSn)) {
                return topicItems.get(i);
            }
        }
        return null;
    }

    // endregion

    // region Helper Class
    public static class ErrorMessage {
        public String message;
        /**
         * Chooses showError over showToast in onErrorMessage.
         */
        public boolean showAsError = true;

        public ErrorMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Reused across loads; reset restores these defaults before each result.
     */
    public static class LoadState {

        public boolean loadMore;
        public boolean hasMore = true;
        public boolean success;
        public boolean hasItems = true;

        public void reset() {
            loadMore = false;
            hasMore = true;
            success = false;
            hasItems = true;
        }
    }

    public static class ListUpdate {
        /**
         * Null when no diff was asked for or when it went stale.
         */
        public DiffUtil.DiffResult diffResult;
        public List<DetailRow> rows;

        public ListUpdate(DiffUtil.DiffResult diffResult, List<DetailRow> rows) {
            this.diffResult = diffResult;
            this.rows = rows;
        }
    }

    public static class HeaderItem implements DetailRow {
        @Override
        public int getLayoutType() {
            // A fixed layout type, so DiffCallback matches the header with the header.
            return 6;
        }
    }

    public static class UserLinkInfo {
        public String title;
        public String url;
        public String extra;

        public UserLinkInfo(String title, String url, String extra) {
            this.title = title;
            this.url = url;
            this.extra = extra;
        }
    }

    public static class DiffCallback extends SimpleDiffCallback<DetailRow> {

        public DiffCallback(List<DetailRow> a, List<DetailRow> b) {
            super(a, b);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows count as the same item whenever their layout types match; content is checked
            // separately.
            return mOldList.get(oldItemPosition).getLayoutType() == mNewList.get(newItemPosition).getLayoutType();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            boolean isContentTheSame;
            DetailRow oldItem = mOldList.get(oldItemPosition);
            DetailRow newItem = mNewList.get(newItemPosition);
            if (oldItem instanceof CircleTopicItem) {
                // A flagged topic always counts as changed, so it is rebound.
                if (((CircleTopicItem) oldItem).flagged) {
                    return false;
                }
                // Topics also need the same praise and reply counts and the same time text;
                // getTimeText is read on the new item.
                isContentTheSame = oldItem.equals(newItem) &&
                        (AppUtils.getListSize(((CircleTopicItem) oldItem).praises) ==
                                AppUtils.getListSize(((CircleTopicItem) newItem).praises)) &&
                        AppUtils.getListSize(((CircleTopicItem) oldItem).replies) ==
                                AppUtils.getListSize(((CircleTopicItem) newItem).replies) &&
                        (TextUtils.equals(((CircleTopicItem) oldItem).timeText, ((CircleTopicItem) newItem).getTimeText()));
            } else {
                isContentTheSame = oldItem.equals(newItem);
            }
            return isContentTheSame;
        }
    }

    // endregion
}
