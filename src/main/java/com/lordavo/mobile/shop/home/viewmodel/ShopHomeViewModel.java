/*
 * Loads the shop home sections from ShopRepository and publishes them to the UI through LiveData.
 * Five requests (home config, tabs, paged goods, pay status and a search hint) each set a bit in
 * loadingFlags while in flight and in loadedFlags once they succeed. Their callbacks write shared
 * fields (shopInfo, summaryInfo, bannerData, hotItems, selectedItems), and refreshList rebuilds
 * the whole item list from them with buildList. It posts only when no request other than the
 * search hint is running, so parallel loads produce one list. Errors and the closing RefreshEvent
 * are held back the same way until the loads settle.
 */
package com.lordavo.mobile.shop.home.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lordavo.mobile.shop.home.viewdata.IViewData;
import com.lordavo.mobile.shop.home.viewdata.KingKongData;
import com.lordavo.mobile.shop.home.viewdata.DailyFeatureData;
import com.lordavo.mobile.shop.home.viewdata.NewUserData;
import com.lordavo.mobile.shop.home.viewdata.UnionGoodsData;
import com.lordavo.mobile.shop.home.viewdata.SelfOperatedGoodsData;
import com.lordavo.mobile.shop.home.viewdata.MoreViewData;
import com.lordavo.mobile.shop.home.viewdata.TitleData;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.utils.ListUtils;

import app.config2.ServiceFactory;
import app.config4.PayStatus;
import app.device.DeviceDetail;
import app.device.DeviceSettingItem;
import app.device.TabItem;
import app.entity.GoodsItem;
import app.error2.ErrorMapper;
import app.home3.HomeViewDataMapper;
import app.shop.ShopSession;
import model.NamedItem;
import model.PageData;
import model.RefreshEvent;
import app.repository.ShopRepository;
import shop.image.OrderNavigation;
import money.MoneyFormatter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShopHomeViewModel extends AndroidViewModel {
    public ShopRepository repository;
    public MutableLiveData<PageData<IViewData>> viewDataLive;
    public MutableLiveData<RefreshEvent> stateLive;
    public MutableLiveData<NamedItem> errorLive;
    public MutableLiveData<Boolean> flagLive;
    public MutableLiveData<Boolean> successLive;
    public SingleLiveData<Boolean> successEvent;

    public NewUserData shopInfo;
    public List<SelfOperatedGoodsData> hotItems;
    public List<UnionGoodsData> selectedItems;
    public DailyFeatureData summaryInfo;
    public KingKongData bannerData;
    /**
     * Every request subscription is added here through addDisposable, so onCleared can dispose
     * them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Last goods page that loaded successfully; loadNextPage asks for the one after it, so after a
     * failure the same page number is requested again.
     */
    public int pageIndex;
    /**
     * Used both as the page size sent to the repository and as the end test: a page shorter than
     * this sets reachedEnd.
     */
    public int pageSize = 20;
    public boolean reachedEnd = false;
    public MutableLiveData<String> searchHint;
    /**
     * Bitmask of requests in flight, one FLAG_ bit each; tabs and goods running together give 4 |
     * 8 = 12, logged as c by refreshList.
     */
    public int loadingFlags;
    /**
     * Bitmask of requests that have succeeded at least once; bits are only ever set, so loadAll
     * and loadData treat a loaded section as done unless forced.
     */
    public int loadedFlags;
    private static final int FLAG_TIMELINE = 1;
    private static final int FLAG_SEARCH_HINT = 1 << 1;
    private static final int FLAG_TABS = 1 << 2;
    private static final int FLAG_GOODS = 1 << 3;
    private static final int FLAG_SHOP_INFO = 1 << 4;
    /**
     * Error held back by postError while other requests are running, re-sent by dispatchIfIdle
     * later.
     */
    public Throwable lastError;
    /**
     * True from construction until refreshList next posts a list; while set, loadHomeConfig and
     * loadShopInfo rebuild the list even when nothing they fetched changed.
     */
    public boolean initialized;

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public ShopHomeViewModel(@NonNull Application application) {
        super(application);
        this.repository = ServiceFactory.createSender(application);
        this.viewDataLive = new MutableLiveData<>();
        this.stateLive = new SingleLiveData<>();
        errorLive = new SingleLiveData<>();
        flagLive = new SingleLiveData<>();
        successLive = new SingleLiveData<>();
        successEvent = new SingleLiveData<>();
        this.searchHint = new MutableLiveData<>();
        // Posts an empty list at once, since every section field is still null; that call clears
        // initialized, so it is set again on the next line to force the first real results
        // through.
        refreshList();
        initialized = true;
    }

    /**
     * Returns a new NewUserData with the five shop fields copied, or a blank one when shopInfo is
     * null, so loadHomeConfig (which sets link) and loadShopInfo (which sets tag, badge and texts)
     * each keep what the other wrote and can compare against the current shopInfo.
     */
    public final NewUserData copyShopInfo() {
        NewUserData copy = new NewUserData();
        if (shopInfo != null) {
            copy.link = shopInfo.link;
            copy.showTag = shopInfo.showTag;
            copy.showBadge = shopInfo.showBadge;
            copy.subtitle = shopInfo.subtitle;
            copy.title = shopInfo.title;
        }
        return copy;
    }

    /**
     * Builds the list in fixed order: category banner, shop info, daily feature, hot items framed
     * by a title and a more footer, then selected goods under a title; each section is skipped
     * when its data is missing or empty.
     */
    public final synchronized List<IViewData> buildList() {
        List<IViewData> list = new ArrayList<>();
        if (bannerData != null) {
            // Removes indices in descending order so earlier removals do not shift later targets.
            // This edits a copy, so bannerData.entries keeps every entry and each build shows the
            // same ones: 12 items show as 7, 15 as 10.
            KingKongData banner = bannerData;
            // Only lists of ten or more entries are trimmed, which also keeps index 8 in range;
            // nine or fewer pass through unchanged.
            if (bannerData.entries.size() > 9) {
                banner = new KingKongData(new ArrayList<>(bannerData.entries));
                banner.entries.remove(8);
                banner.entries.remove(6);
                banner.entries.remove(3);
                banner.entries.remove(1);
                banner.entries.remove(0);
            }
            list.add(banner);
        }
        if (shopInfo != null && shopInfo.hasContent()) {
            list.add(shopInfo);
        }
        if (summaryInfo != null && summaryInfo.hasItems()) {
            list.add(summaryInfo);
        }
        if (!ListUtils.isListEmpty(hotItems)) {
            TitleData titleData = new TitleData();
            titleData.title = "必买好物";
            titleData.moreUrl = OrderNavigation.buildUrl("/shop/tuijianNoFilter?KEY_LIST_TYPE=haohuo&channelListId=1");
            list.add(titleData);
            list.addAll(hotItems);
            // Only the hot-item section gets a more footer and link; the selected goods have just
            // a title.
            list.add(new MoreViewData(IViewData.ViewType.ItemBiMaiMore));
        }
        if (!ListUtils.isListEmpty(selectedItems)) {
            TitleData titleData = new TitleData();
            titleData.title = "优选好物";
            list.add(titleData);
            list.addAll(selectedItems);
        }
        return list;
    }

    /**
     * Fetches the device detail and maps it into the link on shopInfo, the daily feature block and
     * the category banner, tracking whether any changed so the list is rebuilt only when needed or
     * while initialized is set.
     */
    public final void loadHomeConfig() {
        markLoading(FLAG_TIMELINE);
        repository.loadDeviceDetail().subscribe(new SingleObserver<DeviceDetail>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(DeviceDetail detail) {
                // The in-flight bit is cleared before any refreshList call below; otherwise
                // refreshList would still see this request running and skip posting.
                clearLoading(FLAG_TIMELINE);
                markLoaded(FLAG_TIMELINE);
                boolean changed = false, kingChanged = false;

                NewUserData userData = copyShopInfo();
                // A link is kept only when the detail is enabled and has a name; otherwise it is
                // cleared, which counts as a change only if the old shopInfo had one.
                if (detail.enabled && !TextUtils.isEmpty(detail.name)) {
                    userData.link = detail.name;
                    changed = !userData.equals(shopInfo);
                } else {
                    changed = shopInfo != null && shopInfo.link != null;
                    userData.link = null;
                }
                shopInfo = userData;

                // Without entries the block stays empty, so a config lacking entries replaces an
                // earlier filled block whenever equals finds them different.
                DailyFeatureData dailyFeatureData = new DailyFeatureData();
                if(!ListUtils.isListEmpty(detail.entries)) {
                    dailyFeatureData.items = HomeViewDataMapper.toItemViewDataList(getApplication(), detail.entries);
                    dailyFeatureData.moreText = detail.description;
                    dailyFeatureData.title = detail.address;
                    dailyFeatureData.subtitle = detail.code;
                }
                if (!dailyFeatureData.equals(summaryInfo)) {
                    // 排除DailyFeatureData一样的情况
                    changed = true;
                    summaryInfo = dailyFeatureData;
                }

                // A missing or empty sections list leaves bannerData as it was instead of clearing
                // it.
                if (!ListUtils.isListEmpty(detail.sections)) {
                    KingKongData viewData = HomeViewDataMapper.toCategoryViewData(detail.sections);
                    kingChanged = bannerData != null && bannerData.equals(viewData) ? false : true;
                    bannerData = viewData;
                }
                // refreshList posts nothing while another tracked load is in flight, so these
                // field updates may appear only with a later refreshList call that posts.
                if (changed || kingChanged || initialized) {
                    refreshList();
                }
                dispatchIfIdle();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the fields keep their earlier values, but refreshList and
                // dispatchIfIdle still run so this request finishing can release the list and
                // state event other loads held back.
                clearLoading(FLAG_TIMELINE);
                postError(e);
                refreshList();
                dispatchIfIdle();
            }
        });
    }

    public final void loadTabs() {
        markLoading(FLAG_TABS);
        repository.loadTabItems().subscribe(new SingleObserver<List<TabItem>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<TabItem> list) {
                clearLoading(FLAG_TABS);
                markLoaded(FLAG_TABS);
                // A fresh list sized to the response replaces hotItems, so a reload drops the
                // earlier tabs rather than appending; it is handed to
                // HomeViewDataMapper.fillHomeList with the tabs.
                hotItems = new ArrayList<>(ListUtils.getListSize(list));
                HomeViewDataMapper.fillHomeList(list, hotItems, getApplication());
                refreshList();
                dispatchIfIdle();
            }

            @Override
            public void onError(Throwable e) {
                clearLoading(FLAG_TABS);
                postError(e);
                refreshList();
                dispatchIfIdle();
            }
        });
    }

    /**
     * Page 1 starts a new selectedItems list; any other page appends to the existing one, or
     * starts one if none exists yet.
     */
    public final void loadGoods(int page) {
        markLoading(FLAG_GOODS);
        repository.loadDeviceSettingItems(page, pageSize).subscribe(new SingleObserver<List<DeviceSettingItem>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<DeviceSettingItem> goods) {
                clearLoading(FLAG_GOODS);
                markLoaded(FLAG_GOODS);
                if (page == 1 || selectedItems == null) {
                    selectedItems = new ArrayList<>(ListUtils.getListSize(goods));
                    selectedItems.clear();
                }
                pageIndex = page;
                HomeViewDataMapper.fillViewDataList(goods, selectedItems, getApplication());
                // With pageSize 20, a page of 13 goods sets reachedEnd; a full page of 20 leaves
                // it false even if nothing follows.
                reachedEnd = ListUtils.getListSize(goods) < pageSize;
                refreshList();
                // The first page joins the combined refresh through dispatchIfIdle; later pages
                // report at once with postState, whose event carries false as its first argument
                // where dispatchIfIdle passes true.
                if (page == 1) {
                    dispatchIfIdle();
                } else {
                    postState(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                clearLoading(FLAG_GOODS);
                postError(e);
                if (page == 1) {
                    refreshList();
                    dispatchIfIdle();
                } else {
                    // A failed later page leaves the list untouched and only posts a failed state.
                    postState(false);
                }
            }
        });
    }

    public LiveData<PageData<IViewData>> getViewData() {
        return viewDataLive;
    }

    public final void loadShopInfo() {
        markLoading(FLAG_SHOP_INFO);
        repository.loadPayStatus().subscribe(new SingleObserver<PayStatus>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(PayStatus payStatus) {
                clearLoading(FLAG_SHOP_INFO);
                markLoaded(FLAG_SHOP_INFO);
                NewUserData userData = copyShopInfo();
                userData.showTag = payStatus.visible;
                userData.showBadge = payStatus.required;
                userData.title = payStatus.title;
                userData.subtitle = payStatus.subtitle;
                // The list is rebuilt only when there was no shopInfo, the new one differs, or
                // initialized is still set; otherwise shopInfo stays as it was.
                if (shopInfo == null || !shopInfo.equals(userData) || initialized) {
                    shopInfo = userData;
                    refreshList();
                }
                // successLive receives every result, true or false, while successEvent is posted
                // only for true.
                successLive.postValue(payStatus.enabled);
                if (payStatus.enabled) {
                    successEvent.postValue(true);
                }
                dispatchIfIdle();
            }

            @Override
            public void onError(Throwable e) {
                clearLoading(FLAG_SHOP_INFO);
                postError(e);
                refreshList();
                dispatchIfIdle();
            }
        });
    }

    public SingleLiveData<Boolean> getSuccessEventLive() {
        return successEvent;
    }

    /**
     * Each of the three requests starts when it is neither in flight nor loaded before; force
     * starts it in any case, even while one for it is running.
     */
    public final void loadAll(boolean force) {
        if (!isLoading(FLAG_TIMELINE) && !isLoaded(FLAG_TIMELINE)) {
            loadHomeConfig();
        } else if (force) {
            loadHomeConfig();
        }
        if (!isLoading(FLAG_TABS) && !isLoaded(FLAG_TABS)) {
            loadTabs();
        } else if (force) {
            loadTabs();
        }
        if (!isLoading(FLAG_GOODS) && !isLoaded(FLAG_GOODS)) {
            loadGoods(1);
        } else if (force) {
            loadGoods(1);
        }
    }

    public MutableLiveData<RefreshEvent> getStateLive() {
        return stateLive;
    }

    public MutableLiveData<Boolean> getSuccessLiveData() {
        return successLive;
    }

    public MutableLiveData<NamedItem> getErrorLive() {
        return errorLive;
    }

    /**
     * Shows the formatted original price of a fetched goods item as the search hint after a
     * one-second delay on the main thread; refreshList and postError ignore this request's bit, so
     * the delay does not hold back the list or errors, though dispatchIfIdle still waits for it.
     */
    public final void loadSearchHint() {
        markLoading(FLAG_SEARCH_HINT);
        repository.loadGoodsItem()
                .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GoodsItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(GoodsItem goodsItem) {
                        clearLoading(FLAG_SEARCH_HINT);
                        markLoaded(FLAG_SEARCH_HINT);
                        String hint = MoneyFormatter.format(goodsItem.getOriginalPrice());
                        // Posts only when the text differs from the current value; getValue does
                        // not see a value still pending from an earlier postValue.
                        if (!hint.equals(searchHint.getValue())) {
                            searchHint.postValue(hint);
                        }
                        dispatchIfIdle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        clearLoading(FLAG_SEARCH_HINT);
                        // An error is reported only if no hint has ever loaded; once one has,
                        // later failures keep the old hint silently.
                        if (!isLoaded(FLAG_SEARCH_HINT)) {
                            postError(e);
                        }
                        dispatchIfIdle();
                    }
                });
    }

    public String getShopTitle() {
        return shopInfo != null ? shopInfo.subtitle : null;
    }

    public String getShopSubtitle() {
        return shopInfo != null ? shopInfo.title : null;
    }

    /**
     * Does nothing without a ShopSession; otherwise runs loadAll and applies the same start rule
     * to the pay status and search hint requests, with refresh acting as force.
     */
    public void loadData(boolean refresh) {
        if (ShopSession.getSession() == null) {
            return;
        }
        loadAll(refresh);
        if (!isLoading(FLAG_SHOP_INFO) && !isLoaded(FLAG_SHOP_INFO)) {
            loadShopInfo();
        } else if (refresh) {
            loadShopInfo();
        }
        if (!isLoading(FLAG_SEARCH_HINT) && !isLoaded(FLAG_SEARCH_HINT)) {
            loadSearchHint();
        } else if (refresh) {
            loadSearchHint();
        }
    }

    /**
     * True only when every bit of flag is set: loadingFlags 12 with FLAG_GOODS 8 gives 12 & 8 = 8,
     * so true.
     */
    public final boolean isLoading(int flag) {
        return (loadingFlags & flag) == flag;
    }

    public final boolean isLoaded(int flag) {
        return (loadedFlags & flag) == flag;
    }

    /**
     * Clears just the given bit: 12 & ~4 leaves 8, so goods stays marked after tabs finishes.
     */
    public final void clearLoading(int flag) {
        loadingFlags &= ~flag;
    }

    public final void markLoading(int flag) {
        loadingFlags |= flag;
    }

    public final void markLoaded(int flag) {
        loadedFlags |= flag;
    }

    public final void postState(boolean success) {
        stateLive.postValue(new RefreshEvent(false, success, reachedEnd));
    }

    /**
     * The closing RefreshEvent is posted only when no request is in flight, search hint included;
     * its success means goods and tabs have each loaded at some point, not that this round
     * succeeded.
     */
    public final void dispatchIfIdle() {
        if (loadingFlags == 0) {
            boolean success = isLoaded(FLAG_GOODS) && isLoaded(FLAG_TABS);
            stateLive.postValue(new RefreshEvent(true, success, reachedEnd));
        }
        if (lastError != null) {
            postError(lastError);
        }
    }

    public void loadNextPage() {
        loadGoods(pageIndex + 1);
    }

    /**
     * Posts the mapped message at once when nothing but the search hint is running and clears
     * lastError; otherwise stores e, replacing any earlier held error, for dispatchIfIdle to send
     * later.
     */
    public final void postError(Throwable e) {
        if (loadingFlags == 0 || loadingFlags == FLAG_SEARCH_HINT) {
            errorLive.postValue(new NamedItem(ErrorMapper.toCustomException(e).getMessage()));
            lastError = null;
        } else {
            lastError = e;
        }
    }

    /**
     * Uses the same gate as postError and resets initialized only when it actually posts, so a
     * skipped call leaves the forced rebuild pending.
     */
    public final void refreshList() {
        Log.d("Bsh.ShopHome", "notifyUpdateList: " + Integer.toHexString(loadingFlags));
        if (loadingFlags == 0 || loadingFlags == FLAG_SEARCH_HINT) {
            initialized = false;
            viewDataLive.postValue(new PageData<>(buildList()));
        }
    }

    /**
     * Disposing the subscriptions stops request callbacks from writing fields or posting values
     * after the ViewModel is cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
