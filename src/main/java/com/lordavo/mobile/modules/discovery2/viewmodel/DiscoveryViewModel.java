/*
 * Builds the discovery home feed as one ordered list of view-data items and posts it through live
 * data for the UI. Each loader (home apps, product and recommend modules, paged business blocks,
 * rent houses, door rooms, a partner list and hot news) asks the repository for data. Loaders
 * record their progress in two bit masks, one for loads in flight and one for completed loads,
 * store the result in a field, then call requestUpdate. requestUpdate rebuilds the whole list from
 * those fields under the object monitor. A cache path fills empty fields before network results
 * arrive, reset drops state when the community changes, and a room listener keeps the door-room
 * section in step with the user's rooms.
 */
package com.lordavo.mobile.modules.discovery2.viewmodel;

import app.api.DoorApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.core.util.Pools;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.config.SessionManager;
import app.error.ErrorMapper;
import app.home.mapper.HomeItemMapper;
import app.home2.BusinessBlockViewData;
import app.home2.GroupBuyViewData;
import app.home2.HomeAppsViewData;
import app.home2.HouseListViewData;
import app.home2.RecommendItem;
import app.home2.RecommendViewData;
import app.home2.RentTypeViewData;
import app.home2.SimpleViewData;
import app.home2.SuperiorProductsViewData;
import app.talvizo.TalviZoResult;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.R;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.domain.model.home.BusinessBlockData;
import com.lordavo.mobile.domain.model.home.DoubleRentTypeHouseContainer;
import com.lordavo.mobile.domain.model.home.GroupBuyGoodsData;
import com.lordavo.mobile.domain.model.home.HomeAppData;
import com.lordavo.mobile.domain.model.home.HomeCacheData;
import com.lordavo.mobile.domain.model.home.HomeProductAndRecommend;
import com.lordavo.mobile.domain.model.home.HotInformationConfig;
import com.lordavo.mobile.domain.model.home.HotInformationData;
import com.lordavo.mobile.domain.model.home.HouseConfig;
import com.lordavo.mobile.domain.model.home.JDHuiJiaListData;
import com.lordavo.mobile.domain.model.home.JdHuiJiaConfigData;
import com.lordavo.mobile.domain.model.home.RecommendData;
import com.lordavo.mobile.domain.model.house.MyHouseData;
import com.lordavo.mobile.exception.BshCustomException;
import com.lordavo.mobile.model.JalneLixRoom;
import com.lordavo.mobile.modules.discovery2.bean.DividerViewData;
import com.lordavo.mobile.modules.discovery2.bean.HeaderViewData;
import com.lordavo.mobile.modules.discovery2.bean.IHomeViewData;
import com.lordavo.mobile.modules.discovery2.bean.LoadingViewData;
import com.lordavo.mobile.modules.discovery2.bean.ModuleTitleData;
import com.lordavo.mobile.modules.discovery2.bean.ShortcutData;
import com.lordavo.mobile.services.door.DoorService;
import com.lordavo.mobile.services.door.RoomService;
import com.lordavo.mobile.utils.DialogUtils;
import com.lordavo.mobile.utils.IdUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.RxUtils;

import logging.Logger2;

import stats.Analytics;
import observer.ResultObserver;
import jalnelix.sdk.AdStateManager;

import app.data.HomeRepository;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import event.CountDownEvent;
import event.HomeDataResult;

import state.ErrorState;
import state.PageState;

import service.factory.ServiceFactory;

/**
 * Lint's CheckResult warning is switched off for the whole class because several subscribe calls
 * discard the returned Disposable and register it from onSubscribe instead.
 */
@SuppressLint("CheckResult")
public class DiscoveryViewModel extends AndroidViewModel {


    /**
     * A single shared header object that updateList adds at index 0 of every list it builds.
     */
    private static HeaderViewData HeaderViewDataInstance = new HeaderViewData();

    private static DividerViewData DividerViewDataInstance = new DividerViewData();
    private static LoadingViewData LoadingViewDataInstance = new LoadingViewData();

    /**
     * Recommendation module built from the suggestion records; null when the last result had none,
     * which also counts toward isNoContent.
     */
    private RecommendViewData recommendGroup;
    private HomeAppsViewData appGroup;
    /**
     * Ordered module items from onRecommendResult, with each title placed before its rows. When
     * non-null it takes priority over secondaryList in the feed, and onMoreDataResult edits it in
     * place under the monitor.
     */
    @Nullable
    private List<IHomeViewData> recommendList;
    /**
     * Module titles taken from the cache and ordered by their sort strings. This list only stands
     * in until recommendList exists; updateList sets it back to null as soon as recommendList is
     * used.
     */
    @Nullable
    private List<IHomeViewData> secondaryList;

    /**
     * Business blocks across all loaded pages. A page-1 result replaces the contents and later
     * pages append, so index 0 to 14 always holds page 1.
     */
    private final List<BusinessBlockViewData> businessBlocks = new ArrayList<>();
    /**
     * Only checked for emptiness when onRecommendResult chooses which hot index to post; reset and
     * an invalid hot config set it to null.
     */
    private List<Object> cachedSuggest;
    /**
     * Hot news config from the last recommend result. Channels are picked from it by index modulo
     * the channel count.
     */
    private HotInformationConfig hotConfig;
    private ModuleTitleData hotInfoTitle;
    /**
     * Channel id of the hot request now running, used by refreshHotInfo to skip a second request
     * for the same channel; cleared when any hot result arrives.
     */
    private String hotInfoId;



    /**
     * Holds up to two lists that updateList reuses. It is synchronized because updateList may
     * acquire on a worker thread while recycleList releases on the main thread.
     */
    private Pools.SimplePool<List<IHomeViewData>> listPool = new Pools.SynchronizedPool<>(2);
    /**
     * The list posted last. postValue is asynchronous, so the live data's value can still be an
     * older list until the main thread sets this one.
     */
    private List<IHomeViewData> postedList;
    /**
     * Bit mask of FLAG_* loads that have succeeded since the last reset. Non-forced loaders return
     * early when their bit is set.
     */
    private int completedFlags = 0;
    /**
     * Bit mask of FLAG_* loads currently running. Loaders set their bit before subscribing and
     * clear it in each result path, so isIdle is true only when the mask is zero.
     */
    private int inFlightFlags = 0;
    /**
     * reset replaces this with a new instance and onCleared sets it to null, so every add goes
     * through addDisposable, which checks for null.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Last business-block page merged into businessBlocks; loadNextPage asks for page + 1.
     */
    private int page = 0;
    /**
     * The requested page length, also used to detect the end of paging: a response with a count
     * other than 15 is reported as the final page.
     */
    private final int pageSize = 15;
    /**
     * Passed to repository requests. reset compares it with the current room's depId to decide
     * whether feed data must be dropped.
     */
    private String cityId;

    /**
     * Starts at -1 so the first non-next request uses channel hotIndex + 1 = 0, and a next request
     * pre-increments it to 0.
     */
    private int hotIndex = -1;

    /**
     * Latest Disposable per FLAG_* key, so a new or cancelling request can dispose the previous
     * one for the same module.
     */
    private SparseArray<Disposable> requestMap = new SparseArray<>();


    /**
     * True while a page-1 block request is running. This lets a page-1 refresh take over a running
     * next-page load without starting a second page-1 load.
     */
    private boolean rentLoading;
    private HouseConfig rentConfig;
    /**
     * Toggle row shown when both the entire and shared rent lists have items; enabled selects the
     * entire list.
     */
    private RentTypeViewData recommendState = new RentTypeViewData();
    /**
     * Door-room house section inserted right after rentTitle; a null value means the section is
     * hidden.
     */
    private HouseListViewData doorRoomAuth;
    private List<SimpleViewData> rentList = new ArrayList<>(6);
    private List<SimpleViewData> shareList = new ArrayList<>(6);

    private ModuleTitleData rentTitle;

    /**
     * Instance field initializers, roomListener included, run before this body, so the listener
     * registered here is never null; onCleared unregisters it.
     */
    public DiscoveryViewModel(@NonNull Application application) {
        super(application);
        roomService = ARouter.getInstance().navigation(RoomService.class);
        homeRepository = ServiceFactory.get().createRepository(
                SessionManager.getInstance(),
                Schedulers.io(),
                Schedulers.single());
        roomService.addRoomListener(roomListener);
    }

    /**
     * Acts only while the door-room section has no houses. It creates an empty section when a
     * family or owner room appears and drops the section when none remains, rebuilding the list
     * only if the section was added or removed; a section that already lists houses is left alone.
     */
    private RoomService.RoomListListener roomListener = new RoomService.RoomListListener() {

        @Override
        public void onRoomsChanged(List<JalneLixRoom> rooms, List<JalneLixRoom> reviewing) {
            if (doorRoomAuth == null || ListUtils.isListEmpty(doorRoomAuth.houses)) {
                if (hasFamilyOrOwnerRoom()) {
                    if (doorRoomAuth == null) {
                        doorRoomAuth = new HouseListViewData();
                        requestUpdate();
                    }
                } else if (doorRoomAuth != null) {
                    doorRoomAuth = null;
                    requestUpdate();
                }
            }
        }
    };
    private RoomService roomService;

    /**
     * Each flag is a distinct bit, so flags can be combined in completedFlags and inFlightFlags
     * and tested one at a time with a mask.
     */
    private static final int FLAG_APP = 0x1;
    private static final int FLAG_RECOMMEND = 0x2;
    private static final int FLAG_RENT_LIST = 0x4;
    private static final int FLAG_NEWS = 0x8;

    private static final int FLAG_DOOR_ROOMS = 0x10;
    private static final int FLAG_RENT_TYPE = 0x20;
    private static final int FLAG_JD_HUI_JIA = 0x40;

    /*------------------livedata--------------------*/
    private SingleLiveData<TalviZoResult> viewDataLiveData = new SingleLiveData<>();
    private MutableLiveData<ErrorState> errorLiveData = new SingleLiveData<>();
    private SingleLiveData<PageState> pageStateLiveData = new SingleLiveData<>();
    private SingleLiveData<Boolean> dataReadyLiveData = new SingleLiveData<>();

    /**
     * Posts the channel index, 0 or 1, that the UI should request next after a recommend result.
     */
    private SingleLiveData<PageState> recommendStateLiveData = new SingleLiveData<>();
    private SingleLiveData<Integer> hotIndexLiveData = new SingleLiveData<>();
    private MutableLiveData<Boolean> searchVisibleLiveData = new MutableLiveData<>();
    private MutableLiveData<Object> refreshLiveData = new MutableLiveData<>();
    private HomeRepository homeRepository;
    private ModuleTitleData jdTitle;
    /**
     * Search URL from the last partner-list result.
     */
    private String pageKey;
    private JdHuiJiaConfigData jdConfig;

    /**
     * Bits are never cleared one at a time; only reset and onCleared zero the whole mask, so a
     * module stays done until then.
     */
    private void markDone(int flag) {
        completedFlags |= flag;
    }

    private void markRunning(int flag) {
        inFlightFlags |= flag;
    }

    /**
     * Clears only the in-flight bit and leaves completedFlags untouched.
     */
    private void clearFlag(int flag) {
        inFlightFlags &= ~flag;
    }

    /**
     * Removes the house whose title matches and keeps the order of the others. For [A,B,C,D] with
     * "B": at index 1 the copy starts as [A], and C and D are appended, giving [A,C,D]. A match at
     * index 0 starts an empty copy. If the title occurs twice, each match rebuilds the copy from
     * its prefix, so only the last occurrence is removed. With no match nothing changes and no
     * rebuild is requested.
     */
    public void removeDoorRoomsAfter(String afterTitle) {
        if (!TextUtils.isEmpty(afterTitle) && doorRoomAuth != null && !ListUtils.isListEmpty(doorRoomAuth.houses)) {
            List<HouseListViewData.HouseItem> houses = doorRoomAuth.houses;
            List<HouseListViewData.HouseItem> newHouses = null;
            for (int i = 0; i < houses.size(); i++) {
                HouseListViewData.HouseItem item = houses.get(i);
                if (afterTitle.equals(item.title)) {
                    if (i > 0) {
                        newHouses = new ArrayList<>(houses.subList(0, i));
                    } else {
                        newHouses = new ArrayList<>(Math.max(1, houses.size() - 1));
                    }
                } else if (newHouses != null) {
                    newHouses.add(item);
                }
            }

            if (newHouses != null) {
                doorRoomAuth.houses = newHouses;
                requestUpdate();
            }
        }
    }

    /**
     * Forces the apps, page 1 of the blocks and the recommend modules to load again, even if they
     * already completed.
     */
    public void onPageShown(Activity activity) {
        loadHomeData(true);
        loadBusinessBlocks(1, true);
        loadRecommend(true);
    }

    /**
     * While a block load runs, only a page-1 request can proceed, and only when the running load
     * is not itself page 1. Example: page 2 running and page 1 asked → the page-1 load proceeds;
     * page 1 running and page 1 asked → ignored. A completed load is skipped unless newRequest is
     * true.
     */
    private void loadBusinessBlocks(int p, final boolean newRequest) {
        if (isRunning(FLAG_RENT_LIST) && (p != 1 || rentLoading)) {
            return;
        }

        if (isDone(FLAG_RENT_LIST) && !newRequest) {
            return;
        }

        // Cancels the previous block request first, so a superseded next-page response can no
        // longer append to the list.
        RxUtils.dispose(requestMap.get(FLAG_RENT_LIST));
        rentLoading = p == 1;
        markRunning(FLAG_RENT_LIST);
        homeRepository.getBusinessBlocks(cityId, p, pageSize)
                .subscribe(new Observer<List<BusinessBlockData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                        requestMap.put(FLAG_RENT_LIST, d);
                    }

                    @Override
                    public void onNext(@NonNull List<BusinessBlockData> datas) {
                        rentLoading = false;
                        markDone(FLAG_RENT_LIST);
                        clearFlag(FLAG_RENT_LIST);
                        // For page 1 the old contents are copied, so that an identical refreshed
                        // page does not trigger a rebuild.
                        List<BusinessBlockViewData> backupData = null;
                        if (p == 1) {
                            backupData = new ArrayList<>(businessBlocks);
                            businessBlocks.clear();
                        }
                        for (BusinessBlockData data : datas) {
                            businessBlocks.add(new BusinessBlockViewData(data));
                        }
                        page = p;
                        // The second argument is true when the page did not hold exactly 15 items,
                        // for example 9, which marks it as the last page.
                        pageStateLiveData.postValue(new PageState(true, datas.size() != pageSize));
                        if (backupData == null || !backupData.equals(businessBlocks)) {
                            requestUpdate();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        rentLoading = false;
                        clearFlag(FLAG_RENT_LIST);
                        // On failure, end of paging is inferred from the count: 20 blocks gives 20
                        // % 15 = 5, so true; 30 blocks gives 0, so false.
                        pageStateLiveData.postValue(new PageState(false, businessBlocks.size() % pageSize != 0));
                        errorLiveData.postValue(new ErrorState(true, true, ErrorMapper.toCustomException(e).getMessage()));
                        requestUpdate();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public SingleLiveData<PageState> getRecommendStateLiveData() {
        return recommendStateLiveData;
    }

    public SingleLiveData<TalviZoResult> getViewDataLiveData() {
        return viewDataLiveData;
    }

    /**
     * Valid only with a non-null app number that parses to a non-zero id and at least one channel;
     * both the hot requests and the index selection rely on this check.
     */
    private boolean isHotConfigValid(@Nullable HotInformationConfig hotConfig) {
        return hotConfig != null &&
                hotConfig.appNumber != null &&
                IdUtils.parseId(hotConfig.appNumber) != 0 &&
                !ListUtils.isListEmpty(hotConfig.channelIds);
    }

    /**
     * The index wraps around the channel list: with 3 channels, index 4 picks channel 1. Returns
     * null when the config is invalid.
     */
    private HotInformationConfig.Channel getHotChannel(int index) {
        HotInformationConfig config = hotConfig;
        if (!isHotConfigValid(config)) {
            return null;
        }
        int p = index % config.channelIds.size();
        return config.channelIds.get(p);
    }

    public SingleLiveData<Integer> getHotIndexLiveData() {
        return hotIndexLiveData;
    }

    public SingleLiveData<Boolean> getDataReadyLiveData() {
        return dataReadyLiveData;
    }


    public SingleLiveData<PageState> getPageStateData() {
        return pageStateLiveData;
    }

    public LiveData<ErrorState> getErrorData() {
        return errorLiveData;
    }


    /**
     * Returns true at the first room whose authType is "0" or "1", and false for a null or
     * unmatched room list.
     */
    public boolean hasFamilyOrOwnerRoom() {
        List<JalneLixRoom> rooms = roomService.getRoomList();
        if (rooms != null) {
            for (JalneLixRoom room : rooms) {
                if ("0".equals(room.authType) || "1".equals(room.authType)) {
                    Log.d("Bsh.HomePage", "hasFamilyAndOwnerAuthRoom:  true ");
                    return true;
                }
            }
        }
        Log.d("Bsh.HomePage", "hasFamilyAndOwnerAuthRoom:  false ");
        return false;
    }

    /**
     * True only when apps, recommendations and blocks are all absent; refreshAll uses this to
     * decide whether to try the cache.
     */
    public boolean isNoContent() {
        return appGroup == null && recommendGroup == null && businessBlocks.isEmpty();
    }

    private boolean isNotDone(int flag) {
        return (completedFlags & flag) != flag;
    }

    /**
     * Rebuilds the feed when there is neither a current room nor a room list, or when the current
     * room is known but its door keys are not cached yet. Returns whether a rebuild was requested.
     */
    public boolean refreshIfNoRoom() {
        JalneLixRoom v = roomService.getCurrentRoom();
        if (v == null && roomService.getRoomList() == null) {
            requestUpdate();
            return true;
        } else if (v != null && roomService.findRoom(v.roomId) != null && ARouter.getInstance().navigation(DoorService.class).getCachedKeyList(v.roomId) == null) {
            requestUpdate();
            return true;
        }
        return false;
    }

    public boolean isIdle() {
        return inFlightFlags == 0;
    }

    private boolean isDone(int flag) {
        return (completedFlags & flag) == flag;
    }

    private boolean isRunning(int flag) {
        return (inFlightFlags & flag) == flag;
    }

    public boolean isAllLoaded() {
        return isRunning(FLAG_APP) && isRunning(FLAG_RECOMMEND) && isRunning(FLAG_RENT_LIST);
    }


    /**
     * Fills only the fields that are still empty from the cached home data for the given key, so
     * fresher network data is never overwritten. Returns true when anything was filled. In that
     * case it signals data ready, builds secondaryList from the module titles and rebuilds the
     * feed.
     */
    private boolean loadCache(String key) {
        List<HomeAppData> apps;
        boolean shouldRequest = false;
        HomeCacheData cacheData = homeRepository.getCachedHome(key);
        apps = cacheData.mHomeAppDataList;

        if (appGroup == null && !ListUtils.isListEmpty(apps)) {
            appGroup = new HomeAppsViewData(apps);
            shouldRequest = true;
        }

        if (recommendGroup == null && cacheData.mRecommendDataList != null && !ListUtils.isListEmpty(cacheData.mRecommendDataList.records)) {
            recommendGroup = HomeItemMapper.toRecommendModule(cacheData.mRecommendDataList);
            shouldRequest = true;
        }

        // A cached rent config also sets up the rent title, adds the door-room section for owner
        // or family rooms, and starts a non-forced rent-type load.
        if (rentConfig == null && hasRentName(cacheData.rentConfig)) {
            rentConfig = cacheData.rentConfig;
            rentTitle = new ModuleTitleData(rentConfig.name, null, "/house/rentList", IHomeViewData.ViewType.Unknown);

            if (hasFamilyOrOwnerRoom() && doorRoomAuth == null) {
                doorRoomAuth = new HouseListViewData();
            }
            rentTitle.subtitle = rentConfig.desc;
            loadRentTypes(false);
            shouldRequest = true;
        }

        if (businessBlocks.isEmpty() && !ListUtils.isListEmpty(cacheData.mBlockDataList)) {
            for (BusinessBlockData data : cacheData.mBlockDataList) {
                BusinessBlockViewData viewData = new BusinessBlockViewData(data);
                businessBlocks.add(viewData);
            }
            shouldRequest = true;
        }

        if (shouldRequest) {
            dataReadyLiveData.setValue(true);
            List<Pair<String, IHomeViewData>> sortList = new ArrayList<>();

            if (recommendGroup != null) {
                sortList.add(new Pair<>(recommendGroup.moreLink, recommendGroup));

            }

            if (hotConfig != null) {
                sortList.add(new Pair<>(hotConfig.sort, hotInfoTitle));
            }

            if (rentConfig != null) {
                sortList.add(new Pair<>(rentConfig.sort, rentTitle));
            }

            // Sort keys are strings, so they compare lexicographically ("10" comes before "9"),
            // and a null key sorts before the other key.
            Collections.sort(sortList, new Comparator<Pair<String, IHomeViewData>>() {
                @Override
                public int compare(Pair<String, IHomeViewData> o1, Pair<String, IHomeViewData> o2) {
                    int result = 0;
                    if (o1.first == null) {
                        result = -1;
                    } else if (o2.first == null) {
                        result = 1;
                    } else if (o1.first.equals(o2.first)) {
                        result = 1;
                    } else {
                        result = o1.first.compareTo(o2.first);
                    }
                    return result;
                }
            });
            // secondaryList is replaced only when at least one title was found, so an empty sort
            // leaves the earlier value in place.
            if (!sortList.isEmpty()) {
                secondaryList = new ArrayList<>();
                for (Pair<String, IHomeViewData> pair : sortList) {
                    secondaryList.add(pair.second);
                }
            }

            requestUpdate();
            return true;
        }
        return false;
    }

    private boolean hasRentName(HouseConfig config) {
        return config != null && !TextUtils.isEmpty(config.name);
    }

    /**
     * On success the apps module is replaced, and the list is rebuilt only if it differs from the
     * old one. On failure the old apps stay and an error is posted; the done bit is not set, so
     * the next non-forced load retries.
     */
    private void onHomeAppResult(List<HomeAppData> datas, Throwable ex) {
        clearFlag(FLAG_APP);
        if (ex == null) {
            markDone(FLAG_APP);
            HomeAppsViewData old = appGroup;
            appGroup = new HomeAppsViewData(datas);
            if (old == null || !old.equals(appGroup)) {
                requestUpdate();
            }
        } else {
            errorLiveData.postValue(new ErrorState(ErrorMapper.toCustomException(ex).getMessage()));
        }
    }

    /**
     * 首页更多数据回调
     */
    public void onMoreDataResult(HomeDataResult homeDataResult) {
        // Apps from the more-data event replace the module outright, without comparing it to the
        // old one.
        if (homeDataResult.apps != null) {
            appGroup = new HomeAppsViewData(homeDataResult.apps);
            requestUpdate();
        }
        if (homeDataResult.recommends != null) {
            RecommendViewData oldRecommend = recommendGroup;
            // Keeps the number of recommendations on screen. If 3 are shown and 8 arrive, only the
            // first 3 are used; with nothing shown, the default is 5.
            int showCount = oldRecommend == null ? 0 : oldRecommend.getItems().length;
            if (showCount == 0) {
                showCount = 5;
            }
            List<RecommendData> datas = homeDataResult.recommends;
            if (homeDataResult.recommends.size() > showCount) {
                datas = datas.subList(0, showCount);
            }
            RecommendViewData newRecommendViewData = new RecommendViewData(datas);
            recommendGroup = newRecommendViewData;
            // The new module keeps the old title and url, so the equality check compares only the
            // items.
            newRecommendViewData.title = oldRecommend == null ? null : oldRecommend.title;
            newRecommendViewData.url = oldRecommend == null ? null : oldRecommend.url;
            if (!newRecommendViewData.equals(oldRecommend)) {
                Log.i("Bsh.HomePage", "onHomeMoreDataCallback: RecommendHasChange ");
                // Replaces the first RecommendViewData in recommendList, or appends the module
                // when none exists. The loop index equals size only if no match was found.
                if (recommendList != null) {
                    synchronized (this) { // 替换数据
                        int size = recommendList.size();
                        int i;
                        for (i = 0; i < size; i++) {
                            if (recommendList.get(i) instanceof RecommendViewData) {
                                recommendList.set(i, recommendGroup);
                                break;
                            }
                        }
                        if (i == size) {
                            recommendList.add(recommendGroup);
                        }
                    }
                }
                requestUpdate();
            }
        }
        if (homeDataResult.block != null) { // 更新分页数据
            BusinessBlockViewData data = null;
            int index = -1;
            for (int i = 0; i < businessBlocks.size(); i++) {
                BusinessBlockViewData v = businessBlocks.get(i);
                // Matches the block by id. An unknown id changes nothing and does not rebuild.
                if (TextUtils.equals(v.getId(), homeDataResult.block.id)) {
                    data = v;
                    index = i;
                    break;
                }
            }
            if (data != null) {
                data.setBlock(homeDataResult.block);
                // 更新的是第一页时同步缓存
                if (index < pageSize) {
                    // Re-caches the first page after an edit within it: the cache gets at most the
                    // first 15 blocks, so 40 blocks still cache 15.
                    int countSize = businessBlocks.size() > pageSize ? pageSize : businessBlocks.size();
                    List<BusinessBlockData> cacheBlocks = new ArrayList<>(countSize);
                    for (int i = 0; i < countSize; i++) {
                        BusinessBlockViewData viewData = businessBlocks.get(i);
                        cacheBlocks.add(viewData.getBlock());
                    }
                    homeRepository.cacheBusinessBlocks(cacheBlocks);
                }
                requestUpdate();
            }
        }

        // Swaps the contiguous group-buy run in place. For [T,G1,G2,G3,X] the run spans 1 to 4.
        // Two new goods overwrite index 1 and 2 and index 3 is removed; zero new goods remove 3, 2
        // and 1, then the title T at 0. Extra new goods beyond the existing slots are dropped.
        if (homeDataResult.groupGoods != null && recommendList != null) { // 精品团购
            synchronized (this) {
                List<GroupBuyViewData> newGroupGoods = homeDataResult.groupGoods;
                int start = -1;
                int end = -1;
                for (int i = 0, N = recommendList.size(); i < N; i++) {
                    IHomeViewData data = recommendList.get(i);
                    if (data instanceof GroupBuyViewData) {
                        if (start == -1) {
                            start = i;
                        }
                    } else if (start != -1) {
                        end = i;
                        break;
                    }
                }

                if (start == -1) { // 不存在
                    return;
                }

                if (end == -1) { // 没有结束
                    end = recommendList.size();
                }

                int size = end - start; // 已有内容
                int newSize = Math.min(size, newGroupGoods.size());
                for (int i = 0; i < newSize; i++) {
                    recommendList.set(start + i, newGroupGoods.get(i));
                }

                if (newSize < size) { // 内容变少
                    int rem = size - newSize;
                    for (int i = 0; i < rem; i++) {
                        recommendList.remove(end - 1 - i);
                    }
                    if (newSize == 0 && start > 0) { // 移除标题
                        recommendList.remove(start - 1);
                    }
                }
            }

            requestUpdate();
        }

        // Replaces the contiguous superior-product rows in the same way. A row whose second item
        // is null means single-item mode, so one row is built from the first item only. Otherwise
        // items are paired, capped at the existing row count: 5 items give 2 rows and the fifth is
        // left out.
        if (recommendList != null && homeDataResult.superiorItems != null) { // 热分销
            synchronized (this) {
                List<RecommendItem> newBestGoods = homeDataResult.superiorItems;
                int start = -1;
                int end = -1;

                boolean addTitle = false;
                for (int i = 0, N = recommendList.size(); i < N; i++) {
                    IHomeViewData data = recommendList.get(i);
                    if (data instanceof SuperiorProductsViewData) {
                        if (!addTitle && ((SuperiorProductsViewData) data).second == null) {
                            addTitle = true;
                        }
                        if (start == -1) {
                            start = i;
                        }
                    } else if (start != -1) {
                        end = i;
                        break;
                    }
                }

                if (start == -1) { // 不存在
                    return;
                }
                if (end == -1) { // 没有结束
                    end = recommendList.size();
                }

                int size = end - start; // 已有内容
                List<SuperiorProductsViewData> iHomeViewDataList;
                if (newBestGoods.size() != 1 && !addTitle) {
                    iHomeViewDataList = new ArrayList<>(Math.max(newBestGoods.size() / 2, 1));
                    for (int i = 0; i < newBestGoods.size() / 2; i++) {
                        if (i >= size) break;
                        iHomeViewDataList.add(new SuperiorProductsViewData(newBestGoods.get(i * 2), newBestGoods.get(i * 2 + 1)));
                    }
                } else { // 单个商品
                    iHomeViewDataList = new ArrayList<>(1);
                    if (!newBestGoods.isEmpty()) {
                        iHomeViewDataList.add(new SuperiorProductsViewData(newBestGoods.get(0), null));
                    }
                }

                int newSize = Math.min(size, iHomeViewDataList.size());
                for (int i = 0; i < newSize; i++) {
                    SuperiorProductsViewData data = iHomeViewDataList.get(i);
                    recommendList.set(start + i, data);
                }

                if (newSize < size) { // 内容变少
                    int rem = size - newSize;
                    for (int i = 0; i < rem; i++) {
                        recommendList.remove(end - 1 - i);
                    }
                    if (newSize == 0 && start > 0) { // 移除标题
                        recommendList.remove(start - 1);
                    }
                }
            }

            requestUpdate();
        }
    }

    /**
     * The data list is only logged here. On success the module is marked done and the caller's
     * channel index is stored; any result clears the running bit and the request id.
     */
    public void onHotInfoResult(List<HotInformationData> datas, Throwable ex, int hotIndex, String name, boolean isMax) {
        Logger2.tag("Bsh.HomePage").log("refreshHotInfoResult ex[%b] info[%b] index[%d] channelName[%s]",
                ex != null, datas != null, hotIndex, name);
        clearFlag(FLAG_NEWS);
        hotInfoId = null;
        if (ex == null) {
            markDone(FLAG_NEWS);
            this.hotIndex = hotIndex;
        }
    }

    /**
     * Rebuilds the module order from one combined result. Each present module contributes its
     * title, or its title plus rows, with a parsed integer sort key; these are sorted ascending
     * and flattened into recommendList. The rent, hot and partner configs are then applied, and
     * follow-up loads are started.
     */
    private void onRecommendResult(final HomeProductAndRecommend dataList, Throwable ex) {
        clearFlag(FLAG_RECOMMEND);
        recommendStateLiveData.postValue(new PageState(true, false, false));
        if (ex == null) {
            // Read before markDone, so it is true only on the first success since the last reset.
            boolean isFirstLoad = (completedFlags & FLAG_RECOMMEND) != FLAG_RECOMMEND;
            markDone(FLAG_RECOMMEND);
            if (dataList.suggest != null && !ListUtils.isListEmpty(dataList.suggest.records)) {
                recommendGroup = HomeItemMapper.toRecommendModule(dataList.suggest);
            } else {
                recommendGroup = null;
            }

            JdHuiJiaConfigData jdData = null;
            HouseConfig rentData = null;
            if (dataList.jdun != null && !TextUtils.isEmpty(dataList.jdun.name)) {
                jdData = dataList.jdun;
            }
            HotInformationConfig hotConfig = null;

            if (dataList.hot != null && IdUtils.parseId(dataList.hot.appNumber) != 0) {
                hotConfig = dataList.hot;
            }

            if (hasRentName(dataList.rent)) {
                rentData = dataList.rent;
            }

            ModuleTitleData groupTitleData = null;
            List<IHomeViewData> groupGoods = null;
            if (dataList.groupGoods != null && !ListUtils.isListEmpty(dataList.groupGoods.records)) {
                groupTitleData = new ModuleTitleData(dataList.groupGoods.moduleName, dataList.groupGoods.desc, 3);
                groupGoods = new ArrayList<>(dataList.groupGoods.records.size());
                for (GroupBuyGoodsData data : dataList.groupGoods.records) {
                    GroupBuyViewData viewData = new GroupBuyViewData(data);
                    viewData.groupCount = getApplication().getString(R.string.discovery_groupBuy_count, viewData.groupCount);
                    groupGoods.add(viewData);
                }
            }


            ModuleTitleData bestGoodsTitleData = null;
            List<IHomeViewData> bestGoods = null;
            if (dataList.bestGoods != null && !ListUtils.isListEmpty(dataList.bestGoods.records)) {
                bestGoodsTitleData = new ModuleTitleData(dataList.bestGoods.moduleName, dataList.bestGoods.desc, 4);
                bestGoods = HomeItemMapper.toSuperiorRows(dataList.bestGoods.records);
            }

            List<IHomeViewData> viewDataList = new ArrayList<>();
            List<Pair<Integer, Object>> viewDataMap = new LinkedList<>();
            if (recommendGroup != null) {
                viewDataMap.add(new Pair<>(IdUtils.parseId(dataList.suggest.sort), recommendGroup));
            }

            if (groupTitleData != null) {
                groupGoods.add(0, groupTitleData);
                viewDataMap.add(new Pair<>(IdUtils.parseId(dataList.groupGoods.sort), groupGoods));
            }

            if (bestGoods != null) {
                bestGoods.add(0, bestGoodsTitleData);
                viewDataMap.add(new Pair<>(IdUtils.parseId(dataList.bestGoods.sort), bestGoods));
            }

            if (hotConfig != null) {
                hotInfoTitle = new ModuleTitleData(hotConfig.name, getApplication().getString(R.string.new_home_page_hot_more_name), hotConfig.moreUrl, IHomeViewData.ViewType.Unknown);
                viewDataMap.add(new Pair<>(IdUtils.parseId(hotConfig.sort), hotInfoTitle));
            }

            if (rentData != null) {
                rentTitle = new ModuleTitleData(rentData.name, null, "/house/rentList", IHomeViewData.ViewType.Unknown);
                rentTitle.subtitle = rentData.desc;
                viewDataMap.add(new Pair<>(IdUtils.parseId(rentData.sort), rentTitle));

                if (hasFamilyOrOwnerRoom() && doorRoomAuth == null) {
                    doorRoomAuth = new HouseListViewData();
                }

                this.rentConfig = rentData;
                // A running rent-type request is cancelled and its flag cleared because
                // loadRentTypes returns early while running; without this, refreshRent below could
                // not start a load for the new config.
                if (isRentValid(rentData)) {
                    if (isRunning(FLAG_RENT_TYPE)) {
                        clearFlag(FLAG_RENT_TYPE);
                        RxUtils.dispose(requestMap.get(FLAG_RENT_TYPE));
                    }
                } else {
                    rentList.clear();
                    shareList.clear();
                }


                refreshRent(true);

            } else {
                rentTitle = null;
            }


            if (jdData != null) {
                jdConfig = jdData;
                jdTitle = new ModuleTitleData(jdData.name, null, null, IHomeViewData.ViewType.Unknown);
                jdTitle.subtitle = jdData.desc;
                viewDataMap.add(new Pair<>(jdData.sort, jdTitle));
            } else {
                jdTitle = null;
                jdConfig = null;
            }

            if (viewDataMap.size() >= 2) {
                // Ordered by ascending integer sort value.
                Collections.sort(viewDataMap, new Comparator<Pair<Integer, Object>>() {
                    @Override
                    public int compare(Pair<Integer, Object> o1, Pair<Integer, Object> o2) {
                        int result = o1.first - o2.first;
                        if (result == 0) {
                            result = 1;
                        }
                        return result;
                    }
                });
            }

            for (Pair<Integer, Object> pair : viewDataMap) {
                Object object = pair.second;
                if (object instanceof List) {
                    viewDataList.addAll((List<IHomeViewData>) object);
                } else {
                    viewDataList.add((IHomeViewData) object);
                }
            }


            // Held because updateList and onMoreDataResult read or edit recommendList and the hot
            // fields under this monitor.
            synchronized (this) {
                recommendList = viewDataList;
                String oldHotAppNumber = this.hotConfig == null ? null : this.hotConfig.appNumber;
                this.hotConfig = hotConfig;
                if (isHotConfigValid(hotConfig)) {
                    // The index is left unposted only when the same hot app number is seen on the
                    // first load with cached suggestions present. Otherwise 0 is posted for a
                    // first load or an empty cache, and 1 in every other case.
                    if (oldHotAppNumber != null && oldHotAppNumber.equals(this.hotConfig.appNumber) && isFirstLoad && !ListUtils.isListEmpty(cachedSuggest)) {
                        Log.i("Bsh.HomePage", "onProductAndRecommendResult: 命中缓存 " + oldHotAppNumber);
                    } else {

                        if (ListUtils.isListEmpty(cachedSuggest) || isFirstLoad) {
                            hotIndexLiveData.postValue(0);
                        } else {
                            hotIndexLiveData.postValue(1);
                        }
                    }
                } else {
                    // An invalid hot config drops the cached suggestions, resets the index and
                    // title, and cancels any hot request.
                    cachedSuggest = null;
                    hotIndex = 0;
                    resetTitleType(hotInfoTitle);
                    hotInfoTitle = null;
                    RxUtils.dispose(requestMap.get(FLAG_NEWS));
                }


                if (jdData != null) {
                    loadJdHuiJia(true);
                }
            }


            requestUpdate();

        } else {
            errorLiveData.postValue(new ErrorState(ErrorMapper.toCustomException(ex).getMessage()));
        }
    }

    /**
     * Saves analytics slot 3 before sending the request and restores it in both the error and
     * success paths. The outcome is reported through errorLiveData, with the first argument false
     * on success.
     */
    public void submitRequest(String content) {
        final int oldTipType = Analytics.getInstance().getValue(3);
        DoorApi.sendRequest(AdStateManager.getInstance().getUserId(), content, new ResultObserver<String>() {
            @Override
            public void onError(BshCustomException ex) {
                DialogUtils.hideDialog(getApplication());
                errorLiveData.postValue(new ErrorState(true, true, ex.getMessage()));
                Analytics.getInstance().setValue(3, oldTipType);
            }

            @Override
            public void onNext(String s) {
                DialogUtils.dismissDialog();
                errorLiveData.postValue(new ErrorState(false, true, getApplication().getString(R.string.submit_success)));
                Analytics.getInstance().setValue(3, oldTipType);
            }
        });
    }

    /**
     * Forwards the hot result; the channel name and the flag are only passed on for logging.
     */
    private void handleHotInfo(int hotIndex, String channelName, boolean next, List<HotInformationData> datas, Throwable ex) {
        onHotInfoResult(datas, ex, hotIndex, channelName, next);
    }


    /**
     * A hot request counts as active only when its flag is set and its stored Disposable exists
     * and is not disposed.
     */
    private boolean isHotRequestActive() {
        Disposable disposable = requestMap.get(FLAG_NEWS);
        return (inFlightFlags & FLAG_NEWS) == FLAG_NEWS && disposable != null && !disposable.isDisposed();
    }


    /**
     * A request for the channel already in flight is ignored. Any other request cancels the
     * previous hot request before subscribing, so only the latest channel's result calls back.
     */
    private void refreshHotInfo(final Activity activity, final String appNumber,
                                final String channelName,
                                final boolean next, final int hotIndex) {
        Logger2.tag("Bsh.HomePage").info("refreshHotInfo: id[%s] name[%s] refresh[%b] hotIndex[%d]", appNumber, channelName, next, hotIndex);
        if (isHotRequestActive() && TextUtils.equals(hotInfoId, appNumber)) {
            Logger2.tag("Bsh.HomePage").log("refresh already exists");
            return;
        }
        markRunning(FLAG_NEWS);
        hotInfoId = appNumber;
        RxUtils.dispose(requestMap.get(FLAG_NEWS));
        Disposable disposable = homeRepository.getHotInformation(activity, appNumber, channelName, hotConfig.appNumber)
                .subscribe((hotInformationDataList, throwable) ->
                        handleHotInfo(hotIndex, channelName, next, hotInformationDataList, throwable));
        requestMap.put(FLAG_NEWS, disposable);
        addDisposable(disposable);
    }

    /**
     * Has three modes. isMax restarts at channel 0. isNext advances hotIndex first, so from 2 with
     * 3 channels it becomes 3 and wraps to channel 0. Otherwise it makes a one-time initial load
     * of hotIndex + 1, skipped once done or while running, and leaves hotIndex unchanged until the
     * result stores it.
     */
    public void refreshHotInformation(final Activity activity, final boolean isMax, boolean isNext) {
        if (!isHotConfigValid(hotConfig)) {
            Log.i("Bsh.HomePage", "refreshHotInformation: is Invalid Hot Config");
            return;
        }

        if (isMax) {
            HotInformationConfig.Channel channel = getHotChannel(0);
            hotIndex = 0;
            if (channel == null) return;
            refreshHotInfo(activity, channel.id, channel.name, false, 0);
        } else if (isNext) {
            HotInformationConfig.Channel channel = getHotChannel(++hotIndex);
            if (channel == null) return;
            refreshHotInfo(activity, channel.id, channel.name, true, hotIndex);
        } else {
            if (isDone(FLAG_NEWS)) {
                return;
            }

            if (isRunning(FLAG_NEWS)) {
                return;
            }

            HotInformationConfig.Channel channel = getHotChannel(hotIndex + 1);
            if (channel == null) return;
            refreshHotInfo(activity, channel.id, channel.name, false, hotIndex + 1);
        }
    }

    /**
     * Every state change funnels through here; it always rebuilds the whole list, never a part of
     * it.
     */
    public void requestUpdate() {
        updateList(false);
    }

    /**
     * Builds the full feed list from the current state and posts it. Runs under the monitor
     * because the same lists are edited under it elsewhere. The list that was posted before is
     * cleared and returned to the pool on the main thread, after the new one has been set there.
     * So at most two lists take turns, which matches the pool size of 2.
     */
    public void updateList(boolean isTimer) {
        synchronized (this) {
            // acquire returns null when both pooled lists are in use, and then a new list is sized
            // to roughly fit every section.
            List<IHomeViewData> itemList = listPool.acquire();
            if (itemList == null) {
                itemList = new ArrayList<>(Math.max(businessBlocks.size(), 1) +
                        4 +
                        Math.max(ListUtils.getListSize(recommendList), 1) +
                        Math.max(shareList.size(), rentList.size()) + 2 +
                        ListUtils.getListSize(extraItems) +
                        1);
            }

            itemList.add(HeaderViewDataInstance);
            // A placeholder with 4 is shown while apps have not loaded; a loaded module with zero
            // items is left out entirely.
            if (appGroup == null) {
                if (isNotDone(FLAG_APP)) {
                    itemList.add(new HomeAppsViewData(4));
                }

            } else if (appGroup.getItemCount() != 0) {
                itemList.add(appGroup);
            }

            itemList.add(new DividerViewData());

            ShortcutData shortcutData = new ShortcutData();
            shortcutData.setTitle("短剧入口");
            shortcutData.setSubtitle("收藏");
            shortcutData.setImageUrl("");
            shortcutData.setUrl("");
            itemList.add(shortcutData);

            // Priority is recommendList, then the cached secondaryList, then a loading placeholder
            // until the first recommend result.
            if (recommendList != null) {
                itemList.addAll(recommendList);
                secondaryList = null;
            } else if (secondaryList == null) {
                if (isNotDone(FLAG_RECOMMEND)) {
                    itemList.add(new RecommendViewData(1));
                }
            } else {
                itemList.addAll(secondaryList);
            }

            // Items go right after the rent title in this order: the door-room section, the toggle
            // when both lists have items, then the chosen list. Example: [..., rentTitle, X] with
            // houses and both lists gives rentTitle, doorRoomAuth, recommendState, rows, X. The
            // title type switches to ModuleTitle16 when anything is inserted, and it is not
            // switched back here.
            if (rentTitle != null) {
                int pos = itemList.indexOf(rentTitle);
                if (pos >= 0) {
                    if (doorRoomAuth != null) {
                        pos++;
                        itemList.add(pos, doorRoomAuth);
                        rentTitle.viewType = IHomeViewData.ViewType.ModuleTitle16;
                    }

                    List<SimpleViewData> entireRentList = rentList;
                    List<SimpleViewData> sharedRentList = shareList;
                    if (!entireRentList.isEmpty() || !sharedRentList.isEmpty()) {
                        rentTitle.viewType = IHomeViewData.ViewType.ModuleTitle16;
                        List<SimpleViewData> shownList = entireRentList.isEmpty() ? sharedRentList : entireRentList;
                        if (!sharedRentList.isEmpty() && !entireRentList.isEmpty()) {
                            pos++;
                            itemList.add(pos, recommendState);
                            shownList = recommendState.enabled ? entireRentList : sharedRentList;
                        }
                        itemList.addAll(pos + 1, shownList);
                    }
                }
            }

            // Partner items are inserted only after a jdTitle that is already in the list.
            if (jdTitle != null && !ListUtils.isListEmpty(extraItems)) {
                jdTitle.viewType = IHomeViewData.ViewType.ModuleTitle16;
                int pos = itemList.indexOf(jdTitle);
                if (pos >= 0) {
                    itemList.addAll(pos + 1, extraItems);
                }
            }

            // Shows a block placeholder until the first block load succeeds; after that the list
            // of blocks is shown, even if it is empty.
            if (businessBlocks.isEmpty() && isNotDone(FLAG_RENT_LIST)) {
                itemList.add(new BusinessBlockViewData(2));
            } else {
                itemList.addAll(businessBlocks);
            }

            Log.i("Bsh.HomePage", "notifyUpdateList: UpdateNew " + itemList.size());
            // This re-enters the monitor already held above. Reading the previous list and
            // posting the new one stay together, and the old list is recycled by a task queued on
            // the main thread behind the post, so it is never cleared while it is still current.
            synchronized (this) {
                final List<IHomeViewData> previousList = postedList;
                viewDataLiveData.postValue(new TalviZoResult(itemList, null));
                postedList = itemList;
                if (previousList != null && itemList != previousList) {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> recycleList(previousList));
                }
            }
        }
    }

    /**
     * The list is emptied before release, so a pooled list never carries old items.
     * SimplePool.release throws IllegalStateException for a list already in the pool, which is
     * caught here; when the pool is full, release returns false and the list is simply dropped.
     */
    private void recycleList(List<IHomeViewData> datas) {
        if (datas != null) {
            datas.clear();
            try {
                listPool.release(datas);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Setting disposables to null turns later addDisposable calls into no-ops, and unregistering
     * the listener ends the room callbacks.
     */
    @Override
    public void onCleared() {
        disposables.dispose();
        disposables.clear();
        disposables = null;
        completedFlags = 0;
        inFlightFlags = 0;
        roomService.removeRoomListener(roomListener);
    }

    /**
     * The toggle is read by updateList, so a rebuild is enough to switch the shown rent list.
     */
    public void setRecommendEnabled(boolean enabled) {
        recommendState.enabled = enabled;
        requestUpdate();
    }

    private boolean isRentValid(HouseConfig config) {
        return config != null && config.appNumber != null && IdUtils.parseId(config.appNumber) != 0;
    }


    /**
     * Requires a rent config with a non-zero parsed app number, runs one load at a time, and skips
     * a completed load unless newRequest is true.
     */
    private void loadRentTypes(boolean newRequest) {
        if (!isRentValid(rentConfig)) {
            return;
        }

        if (isDone(FLAG_RENT_TYPE) && !newRequest) {
            return;
        }
        if (isRunning(FLAG_RENT_TYPE)) {
            return;
        }

        markRunning(FLAG_RENT_TYPE);
        homeRepository.getDoubleRentTypeHouses(rentConfig.appNumber).subscribe(new SingleObserver<DoubleRentTypeHouseContainer>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                addDisposable(d);
                requestMap.put(FLAG_RENT_TYPE, d);
            }

            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull DoubleRentTypeHouseContainer h) {
                clearFlag(FLAG_RENT_TYPE);
                requestMap.remove(FLAG_RENT_TYPE);
                markDone(FLAG_RENT_TYPE);
                // Re-checks the config, because a recommend result may have replaced it with an
                // invalid one while this request was running.
                if (!isRentValid(rentConfig)) {
                    return;
                }
                rentList.clear();
                HomeItemMapper.addRentingItems(h.entire, rentList, "整租·");
                shareList.clear();
                HomeItemMapper.addRentingItems(h.share, shareList, "合租·");
                // With no shared items, the toggle is forced to the entire side so that its state
                // matches the only list that exists.
                if (!recommendState.enabled && shareList.isEmpty()) {
                    recommendState.enabled = true;
                }
                requestUpdate();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                requestMap.remove(FLAG_RENT_TYPE);
                clearFlag(FLAG_RENT_TYPE);
            }
        });
    }

    /**
     * Always cancels every request, clears the hot state and zeroes both flag masks, so
     * placeholders return and every loader will run again. Feed data is cleared only when cityId
     * differs from the current room's depId; the cache cleared then is the one stored under the
     * old cityId.
     */
    public void reset() {
        disposables.dispose();
        disposables.clear();
        disposables = new CompositeDisposable();
        String roomId = roomService.getCurrentRoom() != null ? roomService.getCurrentRoom().depId : null;
        if (cityId == null || !cityId.equals(roomId)) {
            recommendGroup = null;
            appGroup = null;
            recommendList = null;
            businessBlocks.clear();
            homeRepository.clearHomeCache(cityId);
            extraItems = null;
            jdConfig = null;
            jdTitle = null;
            pageKey = null;
            searchVisibleLiveData.postValue(false);
        }
        recommendState.enabled = true;
        cachedSuggest = null;

        resetTitleType(hotInfoTitle);
        hotInfoTitle = null;
        secondaryList = null;
        hotConfig = null;
        hotInfoId = null;
        hotIndex = -1;
        completedFlags = 0;
        inFlightFlags = 0;
        requestUpdate();
    }

    private void resetTitleType(ModuleTitleData hotInfoTitle) {
        if (hotInfoTitle != null) {
            hotInfoTitle.viewType = IHomeViewData.ViewType.Unknown;
        }
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Partner-list items inserted after jdTitle; replaced as a whole on each success.
     */
    private List<IHomeViewData> extraItems;

    /**
     * Returns false without requesting while any block load runs; otherwise it forces the next
     * page.
     */
    public boolean loadNextPage() {
        if (isRunning(FLAG_RENT_LIST)) {
            return false;
        }
        loadBusinessBlocks(page + 1, true);
        return true;
    }

    /**
     * Does nothing until a rent config with a name exists, then loads the door rooms and the rent
     * types.
     */
    public void refreshRent(boolean forceUpdate) {
        if (!hasRentName(rentConfig)) {
            return;
        }
        loadMyHouses(forceUpdate);
        loadRentTypes(forceUpdate);
    }

    /**
     * Runs every loader in non-forced mode, so modules already done are skipped. Returns true only
     * when nothing is on screen and the cache filled nothing either.
     */
    public boolean refreshAll() {
        boolean shouldRequest = isNoContent();
        if (shouldRequest && loadCache(roomService.getCurrentCommunityName())) {
            shouldRequest = false;
        }
        loadHomeData(false);
        loadBusinessBlocks(1, false);
        loadRecommend(false);
        refreshRent(false);
        loadJdHuiJia(false);
        return shouldRequest;
    }

    /**
     * Needs a named partner config. The result updates the feed only while jdTitle exists, and
     * search is shown only when a search URL is present and showSearch is 1.
     */
    private void loadJdHuiJia(boolean forceUpdate) {
        if (jdConfig == null || TextUtils.isEmpty(jdConfig.name)) {
            return;
        }

        if (isDone(FLAG_JD_HUI_JIA) && !forceUpdate) {
            return;
        }
        if (isRunning(FLAG_JD_HUI_JIA)) {
            return;
        }

        markRunning(FLAG_JD_HUI_JIA);
        homeRepository.getJDHuiJiaList(cityId, jdConfig.appNumber).subscribe(new SingleObserver<JDHuiJiaListData>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull JDHuiJiaListData data) {
                clearFlag(FLAG_JD_HUI_JIA);
                markDone(FLAG_JD_HUI_JIA);
                if (jdTitle != null) {
                    jdTitle.imageUrl = data.moreUrl;
                    searchVisibleLiveData.postValue(!TextUtils.isEmpty(data.searchUrl) && 1 == jdConfig.showSearch);
                    pageKey = data.searchUrl;
                    List<IHomeViewData> newItems = new ArrayList<>();
                    if (!ListUtils.isListEmpty(data.bannerList)) {
                        newItems.add(HomeItemMapper.toBannerSection(data.bannerList));
                    }
                    if (!ListUtils.isListEmpty(data.productList)) {
                        newItems.addAll(HomeItemMapper.toJdProducts(data.productList));
                    }
                    extraItems = newItems;
                    requestUpdate();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                clearFlag(FLAG_JD_HUI_JIA);
            }
        });
    }

    /**
     * updateViewType is called on every group-buy item, even after one has reported a change, so
     * all of them stay current; any change triggers a rebuild.
     */
    public void onGroupBuyCountDownUpdateEvent(CountDownEvent event) {
        boolean shouldUpdate = false;

        if (recommendList != null) {
            for (IHomeViewData data : recommendList) {
                if (data instanceof GroupBuyViewData) {
                    boolean tempShouldUpdate = ((GroupBuyViewData) data).updateViewType();
                    if (!shouldUpdate && tempShouldUpdate) {
                        shouldUpdate = true;
                    }
                }
            }
        }
        if (shouldUpdate) {
            updateList(true);
        }
    }

    /**
     * singleOrError keeps a single emission; an empty source or one that emits more than once ends
     * in an error, which onHomeAppResult receives.
     */
    private void loadHomeData(boolean isUpdate) {
        if (isDone(FLAG_APP) && !isUpdate) {
            return;
        }
        if (isRunning(FLAG_APP)) {
            return;
        }
        markRunning(FLAG_APP);
        addDisposable(homeRepository.getHomeApps(cityId)
                .singleOrError()
                .subscribe((datas, ex) -> onHomeAppResult(datas, ex)));
    }

    /**
     * Hides the section only when the user has no family or owner room and the response is empty;
     * otherwise the houses are replaced and the list is rebuilt only if they changed. Failures
     * only clear the running bit, so a later call retries.
     */
    private void loadMyHouses(boolean newRequest) {
        if (isDone(FLAG_DOOR_ROOMS) && !newRequest) {
            return;
        }
        if (isRunning(FLAG_DOOR_ROOMS)) {
            return;
        }
        markRunning(FLAG_DOOR_ROOMS);
        homeRepository.getHomeHouses("5").subscribe(new SingleObserver<List<MyHouseData>>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull List<MyHouseData> i) {
                clearFlag(FLAG_DOOR_ROOMS);
                if (!hasFamilyOrOwnerRoom() && i.isEmpty()) {
                    doorRoomAuth = null;
                    if (rentTitle != null) {
                        rentTitle.viewType = IHomeViewData.ViewType.Unknown;
                    }
                } else {
                    if (doorRoomAuth == null) {
                        doorRoomAuth = new HouseListViewData();
                    }
                    List<HouseListViewData.HouseItem> newItems = HomeItemMapper.toMyHouseItems(i);
                    List<HouseListViewData.HouseItem> oldItems = doorRoomAuth.houses;
                    doorRoomAuth.houses = newItems;
                    if (!newItems.equals(oldItems)) {
                        requestUpdate();
                    }
                }
                markDone(FLAG_DOOR_ROOMS);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                clearFlag(FLAG_DOOR_ROOMS);
            }
        });
    }

    // 加载商品与推荐
    private void loadRecommend(boolean forceUpdate) {
        if (isDone(FLAG_RECOMMEND) && !forceUpdate) {
            return;
        }
        if (isRunning(FLAG_RECOMMEND)) {
            return;
        }
        markRunning(FLAG_RECOMMEND);
        addDisposable(homeRepository.getHomeProductAndRecommend(cityId).subscribe((recommend, ex) -> onRecommendResult(recommend, ex)));
    }


    /**
     * Ignores the Disposable after onCleared has set the container to null.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables != null) {
            disposables.add(disposable);
        }
    }
}
