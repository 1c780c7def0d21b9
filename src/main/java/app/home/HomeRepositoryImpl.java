/*
 * Serves the home screen's data by calling the home API service and keeping a disk cache and a
 * static in-memory snapshot in step with the results. Network calls subscribe on ioScheduler and
 * unwrap the server envelope through the shared transformers or RxUtils. They deliver results on
 * mainScheduler, and several fetches first hop to Schedulers.single() to write CacheStore entries.
 * getCachedHome rebuilds a HomeCacheData from those entries once and keeps it in the static
 * cachedHomeData, which later fetches patch in place and clearHomeCache drops. The static
 * recommendCount links the two paths: it records how many recommendations were cached and caps how
 * many a later first-page recommend fetch stores.
 */
package app.home;

import android.content.res.AssetManager;
import android.os.SystemClock;

import com.lordavo.mobile.base.BaseApplication;
import com.lordavo.mobile.data.R;
import com.lordavo.mobile.data.home.db.RecommendModulePropertyData;
import com.lordavo.mobile.data.home.model.DoubleHouseModel;
import com.lordavo.mobile.domain.model.api.BshRespData;
import com.lordavo.mobile.domain.model.home.BusinessAppData;
import com.lordavo.mobile.domain.model.home.BusinessBlockData;
import com.lordavo.mobile.domain.model.home.DoubleRentTypeHouseContainer;
import com.lordavo.mobile.domain.model.home.GroupBuyGoodsData;
import com.lordavo.mobile.domain.model.home.HomeAppData;
import com.lordavo.mobile.domain.model.home.HomeCacheData;
import com.lordavo.mobile.domain.model.home.HomeProductAndRecommend;
import com.lordavo.mobile.domain.model.home.HotInformationConfig;
import com.lordavo.mobile.domain.model.home.HotInformationData;
import com.lordavo.mobile.domain.model.home.JDHuiJiaListData;
import com.lordavo.mobile.domain.model.home.ModuleListData;
import com.lordavo.mobile.domain.model.home.RecommendData;
import com.lordavo.mobile.domain.model.home.SuperiorProductData;
import com.lordavo.mobile.domain.model.house.MyHouseData;
import com.lordavo.mobile.model.BshHttpResponse;
import com.lordavo.mobile.utils.JsonUtils;
import com.lordavo.mobile.utils.ListUtils;
import com.lordavo.mobile.utils.KeyValueStore;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.StringUtils2;
import com.google.gson.reflect.TypeToken;

import app.cache.CacheStore;
import app.error.ErrorMapper;

import converter.HouseListConverter;

import home.api.HomeApiService;

import app.data.HomeRepository;
import app.data.MyHouseRepository;
import app.data.RecommendRepository;
import app.data.ServiceLocator;

import app.constants2.AppContextHolder;

import calreza.RecommendRepositoryImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

import service.factory.ServiceFactory;

public class HomeRepositoryImpl implements HomeRepository {

    /**
     * CacheStore keys, each holding the serialized JSON of one home section. The writers
     * (cacheRecommendData and the page-1 fetches) and the reader getCachedHome must use the same
     * key for a section, or the reader finds nothing.
     */
    private static final String KEY_HOME_APPS = "key_home_apps";
    private static final String KEY_HOME_RECOMMEND = "key_home_recommend";
    private static final String KEY_HOME_RECOMMEND_MODULE_PROPERTY = "recommend_module_property";
    private static final String KEY_HOME_HOT_INFORMATION = "key_home_hot_information";
    private static final String KEY_HOME_RENT_CONFIG = "key_home_rent_config";
    private static final String KEY_BUSINESS_BLOCK_APPS = "key_business_block_apps";

    /**
     * Set only from the ServiceLocator in the constructor. The network methods below call it
     * directly, so they need an instance that was built with a locator.
     */
    public HomeApiService homeApi;
    /**
     * Every fetch subscribes on ioScheduler and ends with observeOn(mainScheduler), so callers
     * receive results and errors on mainScheduler.
     */
    public Scheduler ioScheduler;
    public Scheduler mainScheduler;

    /**
     * Count of recommend records last cached, taken from the server response or from disk. Zero
     * makes getRecommendList keep at most five records when caching its first page.
     */
    public static int recommendCount = 0;

    /**
     * Static snapshot shared by every instance. getCachedHome builds it lazily, fetch methods
     * patch it only when it already exists, and clearHomeCache sets it back to null.
     */
    public static HomeCacheData cachedHomeData;

    /**
     * Created on the first getHomeHouses call and reused afterwards.
     */
    public MyHouseRepository myHouseRepo;

    /**
     * Stays null until the channel asset has been read.
     */
    public static List<HotInformationConfig.Channel> hotChannels = null;

    // Loads the hot information channel list from the bundled assets once.
    public static List<HotInformationConfig.Channel> loadHotChannels() {
        // An IOException leaves hotChannels null, so the next call reads the asset again. A
        // successful read is reused for the rest of the process.
        if (hotChannels == null) {
            BufferedSource bufferedSource = null;
            try {
                AssetManager assets = AppContextHolder.getContext().getAssets();
                bufferedSource = Okio.buffer(Okio.source(assets.open("home/bdHotInformationChannels.txt")));
                String json = bufferedSource.readString(StandardCharsets.UTF_8);
                hotChannels = JsonUtils.fromJson(json, new TypeToken<List<HotInformationConfig.Channel>>(){});
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the buffered source also closes the asset stream beneath it.
                if (bufferedSource != null) {
                    try {
                        bufferedSource.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return hotChannels;
    }

    /**
     * Without a locator homeApi stays null, while the schedulers and the recommend repository are
     * always set.
     */
    public HomeRepositoryImpl(ServiceLocator serviceLocator, Scheduler ioScheduler,
                              Scheduler mainScheduler) {
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;

        if (serviceLocator != null) {
            homeApi = serviceLocator.getService(HomeApiService.class);
        }
        // getHomeProductAndRecommend uses this repository to fetch extra recommendations.
        recommendRepo = new RecommendRepositoryImpl(ioScheduler, mainScheduler);
    }

    /**
     * Turns an enveloped response into its record list, with three outcomes. A successful response
     * emits data.records. An unsuccessful one fails with the server's message. A null response
     * fails with the localized unknown-error string.
     */
    public static <T> SingleTransformer<BshHttpResponse<BshRespData<T>>, List<T>> unwrapSingleRecords() {
        return new SingleTransformer<BshHttpResponse<BshRespData<T>>, List<T>>() {
            @Override
            public SingleSource<List<T>> apply(Single<BshHttpResponse<BshRespData<T>>> upstream) {
                return upstream.flatMap(new Function<BshHttpResponse<BshRespData<T>>, SingleSource<? extends List<T>>>() {
                    @Override
                    public SingleSource<? extends List<T>> apply(BshHttpResponse<BshRespData<T>> response) throws Exception {
                        if (response != null) {
                            if (response.isSuccessful()) {
                                return Single.just(response.data.records);
                            } else {
                                return Single.error(new Exception(response.message));
                            }
                        } else {
                            return Single.error(new Exception(BaseApplication.getInstance().getResources()
                                    .getString(R.string.common_error_unknown)));
                        }
                    }
                });
            }
        };
    }

    /**
     * Observable form of unwrapSingleRecords, with the same three outcomes applied to each
     * response through flatMap.
     */
    public static <T> ObservableTransformer<BshHttpResponse<BshRespData<T>>, List<T>>
    unwrapObservableRecords() {
        return new ObservableTransformer<BshHttpResponse<BshRespData<T>>, List<T>>() {
            @Override
            public ObservableSource<List<T>> apply(Observable<BshHttpResponse<BshRespData<T>>> upstream) {
                return upstream.flatMap(new Function<BshHttpResponse<BshRespData<T>>, ObservableSource<List<T>>>() {
                    @Override
                    public ObservableSource<List<T>> apply(BshHttpResponse<BshRespData<T>> response)
                            throws Exception {
                        if (response != null) {
                            if (response.isSuccessful()) {
                                return Observable.just(response.data.records);
                            } else {
                                return Observable.error(new Exception(response.message));
                            }
                        } else {
                            return Observable.error(new Exception(BaseApplication.getInstance().getResources()
                                    .getString(R.string.common_error_unknown)));
                        }
                    }
                });
            }
        };
    }

    /**
     * Marks each item with the elapsed-realtime clock at arrival, a monotonic value unaffected by
     * wall-clock changes, so later code can measure how long ago it arrived. A null list is
     * ignored.
     */
    public static void stampReceiveTime(List<GroupBuyGoodsData> groupBuyGoods) {
        if (groupBuyGoods != null) {
            for (GroupBuyGoodsData groupBuyGoodsData : groupBuyGoods) {
                groupBuyGoodsData.receiverTime = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * Persists each section of a freshly fetched index and patches the in-memory snapshot. For the
     * suggest, hot and rent sections, a missing section removes its entries so that an older copy
     * is not restored on the next cold start.
     */
    public static void cacheRecommendData(HomeProductAndRecommend homeAndRecommend) {
        if (homeAndRecommend.groupGoods != null) {
            stampReceiveTime(homeAndRecommend.groupGoods.records);
        }
        if (homeAndRecommend.suggest != null) {
            // The older key-value module name and sort entries are removed because the module
            // property is about to be written to CacheStore. getCachedHome only falls back to
            // those entries when the module-property entry is missing.
            if (KeyValueStore.getInstance().contains("recommend_module_name")) {
                KeyValueStore.getInstance().getEditor()
                        .remove("recommend_module_name")
                        .remove("recommend_module_sort")
                        .commit();
            }
            // An empty list is stored as "[]" rather than removed, so the key still exists.
            // getCachedHome then parses an empty list and leaves mRecommendDataList unset.
            // recommendCount follows the server count, e.g. 6 records give 6.
            if (ListUtils.isListEmpty(homeAndRecommend.suggest.records)) {
                recommendCount = 0;
                CacheStore.getInstance().put(KEY_HOME_RECOMMEND, "[]");
            } else {
                recommendCount = homeAndRecommend.suggest.records.size();
                CacheStore.getInstance()
                        .put(KEY_HOME_RECOMMEND, JsonUtils.toJson(homeAndRecommend.suggest.records));
            }

            // Module name, sort and priority are stored separately from the records, so
            // getCachedHome can rebuild the module header around the cached list.
            RecommendModulePropertyData moduleProperty = new RecommendModulePropertyData();
            moduleProperty.name = homeAndRecommend.suggest.moduleName;
            moduleProperty.sort = homeAndRecommend.suggest.sort;
            moduleProperty.priority = homeAndRecommend.suggest.priority;
            CacheStore.getInstance().put(KEY_HOME_RECOMMEND_MODULE_PROPERTY,
                    JsonUtils.toJson(moduleProperty));
        } else {
            CacheStore.getInstance().remove(KEY_HOME_RECOMMEND);
            CacheStore.getInstance().remove(KEY_HOME_RECOMMEND_MODULE_PROPERTY);
        }

        if (homeAndRecommend.hot != null) {
            // The hot config is serialized before channelIds and moreUrl are filled in below, so
            // the stored JSON lacks them unless the server sent them. getCachedHome sets both
            // again after reading.
            String informationConfigString = JsonUtils.toJson(homeAndRecommend.hot);
            CacheStore.getInstance().put(KEY_HOME_HOT_INFORMATION, informationConfigString);
        } else {
            CacheStore.getInstance().remove(KEY_HOME_HOT_INFORMATION);
        }

        if (homeAndRecommend.hot != null) {
            // These are the same two fields getCachedHome sets on its cached copy, so the live and
            // cached configs end up alike.
            homeAndRecommend.hot.channelIds = loadHotChannels();
            homeAndRecommend.hot.moreUrl = "https://baiducontent.com";
        }

        if (homeAndRecommend.rent != null) {
            String rentString = JsonUtils.toJson(homeAndRecommend.rent);
            CacheStore.getInstance().put(KEY_HOME_RENT_CONFIG, rentString);
        } else {
            CacheStore.getInstance().remove(KEY_HOME_RENT_CONFIG);
        }

        // The snapshot is only patched when getCachedHome has already built it. Otherwise the next
        // getCachedHome reads the entries just written. It now shares the suggest object with the
        // response, so the in-place merge below also reaches it.
        if (cachedHomeData != null) {
            cachedHomeData.mRecommendDataList = homeAndRecommend.suggest;
            cachedHomeData.informationConfig = homeAndRecommend.hot;
        }
    }

    /**
     * Fetches the mall index, caches it, then may merge extra recommendations. Because doOnSuccess
     * runs before flatMap, the disk cache holds only the server's records without the merged
     * extras.
     */
    @Override
    public Single<HomeProductAndRecommend> getHomeProductAndRecommend(String cityId) {
        return homeApi.getMallIndex(cityId)
                .subscribeOn(ioScheduler)
                .compose(RxUtils.handleSingleResponse())
                .doOnSuccess(r -> cacheRecommendData(r))
                .flatMap(new Function<HomeProductAndRecommend, SingleSource<HomeProductAndRecommend>>() {
                    @Override
                    public SingleSource<HomeProductAndRecommend> apply(HomeProductAndRecommend homeAndRecommend) throws Exception {
                        // Extras are fetched only when the suggest module has a name and at least
                        // one record. If that fetch fails, onErrorReturnItem emits the index
                        // unchanged so the home screen still loads.
                        if (homeAndRecommend.suggest != null
                                && !StringUtils2.isEmpty(homeAndRecommend.suggest.moduleName)
                                && !ListUtils.isListEmpty(homeAndRecommend.suggest.records)) {
                            return recommendRepo.getRecommendations(cityId)
                                    .map(recommends -> mergeRecommend(homeAndRecommend, recommends))
                                    .onErrorReturnItem(homeAndRecommend);
                        } else {
                            return Single.just(homeAndRecommend);
                        }
                    }

                    // Inserts the extra recommendations after the leading pinned items when requested.
                    private HomeProductAndRecommend mergeRecommend(HomeProductAndRecommend homeAndRecommend,
                                                                   List<RecommendData> recommendList) {
                        // The extras are added to the module's own list in place, so every holder
                        // of this suggest object sees them.
                        ModuleListData moduleListData = homeAndRecommend.suggest;
                        List<RecommendData> recommends = moduleListData.records;
                        if (recommends == null) {
                            recommends = new ArrayList<>(recommendList.size());
                            moduleListData.records = recommends;
                        }

                        // With isLinDaoTop the extras go after the run of leading items whose
                        // isTop() is true. Otherwise they are appended at the end.
                        if (homeAndRecommend.suggest.isLinDaoTop()) {
                            // Example: records [top, top, plain] start index at 1, the loop sees
                            // top at position 1 so index becomes 2, then stops at plain, and the
                            // extras are inserted at 2. If records[0] is not top, index stays 0,
                            // the loop is skipped and the extras go first.
                            int index = 0;
                            if (!recommends.isEmpty() && recommends.get(0).isTop()) {
                                index = 1;
                            }

                            if (index != 0) {
                                // Counting stops at the first non-top item, so a top item after a
                                // plain one does not move the insertion point.
                                for (int i = 1; i < recommends.size(); i++) {
                                    if (!recommends.get(i).isTop()) {
                                        break;
                                    } else {
                                        index++;
                                    }
                                }
                            }
                            recommends.addAll(index, recommendList);
                        } else {
                            recommends.addAll(recommendList);
                        }
                        return homeAndRecommend;
                    }
                })
                .observeOn(mainScheduler);
    }

    @Override
    public Single<List<HotInformationData>> getHotInformation(Object filter, String cityId,
                                                                String channelId, String gid) {
        return Single.just(Collections.emptyList());
    }

    /**
     * Each item is stamped with its arrival time before delivery, as cacheRecommendData does for
     * the group goods in the index.
     */
    @Override
    public Single<List<GroupBuyGoodsData>> getGroupBuyGoods(String cityId, String categoryIdList,
                                                              String gid) {
        return homeApi.getGroupBuyGoodsList(cityId, categoryIdList, gid)
                .subscribeOn(ioScheduler)
                .compose(unwrapSingleRecords())
                .doOnSuccess(s -> stampReceiveTime(s))
                .observeOn(mainScheduler);
    }

    /**
     * The house repository is built with this instance's schedulers. The fixed "1" and "1"
     * arguments are passed through with the city id.
     */
    @Override
    public Single<List<MyHouseData>> getHomeHouses(String cityId) {
        if (myHouseRepo == null) {
            myHouseRepo = ServiceFactory.getInstance().createMyHouseRepository(ioScheduler, mainScheduler);
        }
        return myHouseRepo.getMyHouses("1", "1", cityId);
    }

    /**
     * Requests page "1" with size "999" so that one request covers the whole list. After error
     * mapping, the cache write runs on Schedulers.single(). An empty result removes the disk entry
     * and still sets the in-memory list to that empty list.
     */
    @Override
    public Observable<List<HomeAppData>> getHomeApps(String cityId) {
        return homeApi.getHomeAppList(
                cityId,
                "1",
                "999"
        )
                .subscribeOn(ioScheduler)
                .compose(unwrapObservableRecords())
                .compose(ErrorMapper.createDefaultTransformer())
                .observeOn(Schedulers.single())
                .doOnNext(new Consumer<List<HomeAppData>>() {
                    @Override
                    public void accept(List<HomeAppData> apps) {
                        if (cachedHomeData != null) {
                            cachedHomeData.mHomeAppDataList = apps;
                        }

                        if (ListUtils.isListEmpty(apps)) {
                            CacheStore.getInstance().remove(KEY_HOME_APPS);
                        } else {
                            CacheStore.getInstance().put(KEY_HOME_APPS, JsonUtils.toJson(apps));
                        }
                    }
                })
                .observeOn(mainScheduler);
    }

    /**
     * Unlike getHomeApps, this leaves the in-memory snapshot untouched. The error mapping comes
     * after the cache write here, which changes nothing cached, since doOnNext only sees
     * successful lists.
     */
    @Override
    public Observable<List<HomeAppData>> getHomeAppsPage(String cityId, int page, int size) {
        return homeApi.getHomeAppList(cityId, String.valueOf(page), String.valueOf(size))
                .subscribeOn(ioScheduler)
                .compose(unwrapObservableRecords())
                .observeOn(Schedulers.single())
                .doOnNext(new Consumer<List<HomeAppData>>() {
                    @Override
                    public void accept(List<HomeAppData> apps) {
                        // Only the first page is cached
                        if (page == 1) {
                            // An empty first page removes the entry instead of storing an empty
                            // list, so getCachedHome then finds no apps.
                            if (ListUtils.isListEmpty(apps)) {
                                CacheStore.getInstance().remove(KEY_HOME_APPS);
                            } else {
                                CacheStore.getInstance().put(KEY_HOME_APPS, JsonUtils.toJson(apps));
                            }
                        }
                    }
                })
                .compose(ErrorMapper.createDefaultTransformer())
                .observeOn(mainScheduler);
    }

    /**
     * Returns the static snapshot, building it from CacheStore only when none exists. cityId is
     * not read, and once built the snapshot is returned as is until clearHomeCache drops it. Each
     * section is parsed in its own try block, so a corrupt entry leaves only that field null.
     */
    @Override
    public HomeCacheData getCachedHome(String cityId) {
        if (cachedHomeData == null) {
            HomeCacheData homeCacheData = new HomeCacheData();

            String appsString = CacheStore.getInstance().get(KEY_HOME_APPS);
            if (!StringUtils2.isEmpty(appsString)) {
                try {
                    Type type = new TypeToken<List<HomeAppData>>() {}.getType();
                    List<HomeAppData> apps = JsonUtils.fromJsonType(appsString, type);
                    homeCacheData.mHomeAppDataList = apps;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String recommendString = CacheStore.getInstance().get(KEY_HOME_RECOMMEND);
            if (!StringUtils2.isEmpty(recommendString)) {
                ModuleListData<RecommendData> recommends = new ModuleListData<>();
                try {
                    Type type = new TypeToken<List<RecommendData>>() {}.getType();
                    List<RecommendData> recommendList = JsonUtils.fromJsonType(recommendString, type);
                    recommends.records = recommendList;
                    // The module is attached only when the cached list has records, so the "[]"
                    // stored for an empty module yields no recommend module at all.
                    if (!ListUtils.isListEmpty(recommendList)) {
                        homeCacheData.mRecommendDataList = recommends;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String modulePropertyString = CacheStore.getInstance()
                        .get(KEY_HOME_RECOMMEND_MODULE_PROPERTY);
                // When no module-property entry exists, sort and name come from the older
                // key-value entries, with sort defaulting to "0". These values go onto the local
                // object even when it was not attached above.
                if (StringUtils2.isEmpty(modulePropertyString)) {
                    recommends.sort = KeyValueStore.getInstance().getStringOrDefault("recommend_module_sort", "0");
                    recommends.moduleName = KeyValueStore.getInstance().getString("recommend_module_name");
                } else {
                    try {
                        RecommendModulePropertyData moduleProperty = JsonUtils.fromJsonType(
                                modulePropertyString, RecommendModulePropertyData.class);
                        recommends.sort = moduleProperty.sort;
                        recommends.moduleName = moduleProperty.name;
                        recommends.priority = moduleProperty.priority;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String HOME_HOT_INFORMATION = CacheStore.getInstance().get(KEY_HOME_HOT_INFORMATION);
            if (!StringUtils2.isEmpty(HOME_HOT_INFORMATION)) {
                try {
                    HotInformationConfig informationConfig = JsonUtils.fromJsonType(
                                    HOME_HOT_INFORMATION, HotInformationConfig.class);
                    homeCacheData.informationConfig = informationConfig;
                    // channelIds and moreUrl are not carried by the stored JSON written in
                    // cacheRecommendData, so they are filled in here on every rebuild.
                    if (informationConfig != null) {
                        informationConfig.channelIds = loadHotChannels();
                        homeCacheData.informationConfig.moreUrl = "https://baiducontent.com";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ModuleListData<RecommendData> recommends = homeCacheData.mRecommendDataList;
            // Rebuilding from disk resets the shared count, e.g. four cached records give 4, which
            // then caps how many records a first-page getRecommendList stores.
            recommendCount = recommends != null ? ListUtils.getListSize(recommends.records) : 0;

            String blocksString = CacheStore.getInstance().get(KEY_BUSINESS_BLOCK_APPS);
            if (!StringUtils2.isEmpty(blocksString)) {
                try {
                    Type type = new TypeToken<List<BusinessBlockData>>() {}.getType();
                    List<BusinessBlockData> blocks = JsonUtils.fromJsonType(blocksString, type);
                    homeCacheData.mBlockDataList = blocks;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Assigned only after every section has been read, so the null check above keeps later
            // calls from rebuilding.
            cachedHomeData = homeCacheData;
        }

        return cachedHomeData;
    }

    /**
     * Plain fetch that unwraps the records and maps errors, with no caching.
     */
    @Override
    public Observable<List<BusinessAppData>> getBusinessApps(String cityId, String gid,
                                                               int page, int size) {
        return homeApi.getBusinessAppList(cityId, gid, String.valueOf(page), String.valueOf(size))
                .subscribeOn(ioScheduler)
                .compose(unwrapObservableRecords())
                .compose(ErrorMapper.createDefaultTransformer())
                .observeOn(mainScheduler);
    }

    /**
     * Page 1 is written to the blocks entry on Schedulers.single(), mirroring cacheBusinessBlocks.
     * Other pages pass straight through.
     */
    @Override
    public Observable<List<BusinessBlockData>> getBusinessBlocks(String cityId, int page, int size) {
        return homeApi.getBusinessBlockList(cityId, String.valueOf(page), String.valueOf(size))
                .subscribeOn(ioScheduler)
                .compose(unwrapObservableRecords())
                .compose(ErrorMapper.createDefaultTransformer())
                .observeOn(Schedulers.single())
                .doOnNext(new Consumer<List<BusinessBlockData>>() {
                    @Override
                    public void accept(List<BusinessBlockData> blocks) {
                        if (page == 1) {
                            if (ListUtils.isListEmpty(blocks)) {
                                CacheStore.getInstance().remove(KEY_BUSINESS_BLOCK_APPS);
                                // The in-memory list is cleared or replaced only when it is
                                // already non-null. A snapshot built without blocks keeps null
                                // here until it is rebuilt.
                                if (cachedHomeData != null && cachedHomeData.mBlockDataList != null) {
                                    cachedHomeData.mBlockDataList = null;
                                }
                            } else {
                                CacheStore.getInstance().put(KEY_BUSINESS_BLOCK_APPS,
                                        JsonUtils.toJson(blocks));
                                if (cachedHomeData != null && cachedHomeData.mBlockDataList != null) {
                                    cachedHomeData.mBlockDataList = blocks;
                                }
                            }
                        }
                    }
                })
                .observeOn(mainScheduler);
    }

    /**
     * Plain fetch of the product records, with no caching.
     */
    @Override
    public Single<List<SuperiorProductData>> getSuperiorProducts(String cityId, String gid, String businessLine) {
        return homeApi.getBestRecords(cityId, gid, businessLine)
                .subscribeOn(ioScheduler)
                .compose(unwrapSingleRecords())
                .observeOn(mainScheduler);
    }

    /**
     * Removes the CacheStore entries for apps, recommendations, blocks, hot information and module
     * properties, plus the older key-value module entries.
     */
    @Override
    public void clearHomeCache(String cityId) {
        CacheStore.getInstance().remove(KEY_HOME_APPS);
        CacheStore.getInstance().remove(KEY_HOME_RECOMMEND);
        CacheStore.getInstance().remove(KEY_BUSINESS_BLOCK_APPS);
        if (KeyValueStore.getInstance().contains("recommend_module_name")) {
            KeyValueStore.getInstance().remove("recommend_module_name");
            KeyValueStore.getInstance().remove("recommend_module_sort");
        }
        CacheStore.getInstance().remove(KEY_HOME_HOT_INFORMATION);
        CacheStore.getInstance().remove(KEY_HOME_RECOMMEND_MODULE_PROPERTY);


        // Dropping the snapshot makes the next getCachedHome rebuild it from the now-cleared
        // store.
        cachedHomeData = null;
    }

    /**
     * The write runs on Schedulers.single(), the same single thread the page-1 fetches use for
     * their cache writes, so writes to the blocks entry apply in the order they were scheduled.
     * The method returns before the write happens.
     */
    @Override
    public void cacheBusinessBlocks(List<BusinessBlockData> blocks) {
        Schedulers.single().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (ListUtils.isListEmpty(blocks)) {
                    CacheStore.getInstance().remove(KEY_BUSINESS_BLOCK_APPS);
                    if (cachedHomeData != null && cachedHomeData.mBlockDataList != null) {
                        cachedHomeData.mBlockDataList = null;
                    }
                } else {
                    CacheStore.getInstance().put(KEY_BUSINESS_BLOCK_APPS,
                            JsonUtils.toJson(blocks));
                    if (cachedHomeData != null && cachedHomeData.mBlockDataList != null) {
                        cachedHomeData.mBlockDataList = blocks;
                    }
                }
            }
        });
    }

    /**
     * Converts the whole-house and shared-house lists with HouseListConverter into one container.
     * The conversion happens before the hop to mainScheduler.
     */
    @Override
    public Single<DoubleRentTypeHouseContainer> getDoubleRentTypeHouses(String cityId) {
        return homeApi.getHouseList(cityId)
                .subscribeOn(ioScheduler)
                .compose(RxUtils.handleSingleResponse())
                .map(new Function<DoubleHouseModel, DoubleRentTypeHouseContainer>() {

                    @Override
                    public DoubleRentTypeHouseContainer apply(DoubleHouseModel doubleHouseModel) {
                        DoubleRentTypeHouseContainer doubleRentTypeHouseContainer = new DoubleRentTypeHouseContainer();
                        doubleRentTypeHouseContainer.entire = HouseListConverter.convertHouseList(doubleHouseModel.entireHouseList);
                        doubleRentTypeHouseContainer.share = HouseListConverter.convertHouseList(doubleHouseModel.shareHouseList);
                        return doubleRentTypeHouseContainer;
                    }
                })
                .observeOn(mainScheduler);
    }

    /**
     * Only page 1 updates the recommend cache. Other pages go straight to mainScheduler after
     * unwrapping and error mapping.
     */
    @Override
    public Observable<List<RecommendData>> getRecommendList(String cityId, int page, int size) {
        Observable<List<RecommendData>> fetchPage = homeApi.getRecommendList(
                cityId,
                String.valueOf(page),
                String.valueOf(size)
        )
                .subscribeOn(ioScheduler)
                .compose(unwrapObservableRecords())
                .compose(ErrorMapper.createDefaultTransformer());
        if (page == 1) {
            fetchPage = fetchPage.observeOn(Schedulers.single())
                    .doOnNext(new Consumer<List<RecommendData>>() {
                        @Override
                        public void accept(List<RecommendData> records) {
                            if (ListUtils.isListEmpty(records)) {
                                CacheStore.getInstance().remove(KEY_HOME_RECOMMEND);
                                // An empty first page clears the records of the in-memory module
                                // but keeps its name, sort and priority.
                                if (cachedHomeData != null && cachedHomeData.mRecommendDataList != null) {
                                    cachedHomeData.mRecommendDataList.records = null;
                                }
                            } else {
                                // Example: recommendCount 0 with 8 records gives min(8, 5) = 5.
                                // recommendCount 3 with 8 records gives 3. recommendCount 10 with
                                // 8 records gives 10, so nothing is trimmed.
                                int maxCount = recommendCount == 0
                                        ? Math.min(records.size(), 5) : recommendCount;
                                if (records.size() > maxCount) {
                                    // Reassigning records only changes what is cached. The
                                    // subscriber still receives the full page, because doOnNext
                                    // cannot replace the emitted list. subList returns a view
                                    // backed by the fetched list.
                                    records = records.subList(0, maxCount);
                                }
                                CacheStore.getInstance().put(KEY_HOME_RECOMMEND, JsonUtils.toJson(records));
                                if (cachedHomeData != null && cachedHomeData.mRecommendDataList != null) {
                                    cachedHomeData.mRecommendDataList.records = records;
                                }
                            }
                        }
                    });
        }
        return fetchPage.observeOn(mainScheduler);
    }

    /**
     * Fetches the product list for a topic, unwrapped by RxUtils.handleSingleResponse, with no
     * caching.
     */
    @Override
    public Single<JDHuiJiaListData> getJDHuiJiaList(String cityId, String topicId) {
        return homeApi.getJdProductList(cityId, topicId)
                .subscribeOn(ioScheduler)
                .compose(RxUtils.handleSingleResponse())
                .observeOn(mainScheduler);
    }

    /**
     * Assigned in the constructor and used only by getHomeProductAndRecommend for the extra
     * recommendation fetch.
     */
    public RecommendRepository recommendRepo;
}
