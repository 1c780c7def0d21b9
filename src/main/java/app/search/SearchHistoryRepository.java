/*
 * Implements SearchRepository over SearchApi: each remote method starts one request on the io
 * scheduler, unwraps it with the shared response transformer, maps the payload to entity types and
 * delivers on the main thread. It also keeps the user's search history as a JSON string array in
 * the injected Cache under one key, with the last list written held in memory in searchRecords.
 * Keyword searches can record their keyword through a fire-and-forget write that moves it to the
 * front, drops an older duplicate and caps the list at ten. The cache must come from the
 * one-argument constructor, or every history call fails with CustomException.
 */
package app.search;

import android.text.TextUtils;

import app.mapper.ModelMapper;

import com.lordavo.mobile.shop.data.exception.CustomException;
import com.lordavo.mobile.shop.data.net.NetServiceManager;
import com.lordavo.mobile.shop.data.net.ResponseTransformers;
import com.lordavo.mobile.utils.JsonUtils;

import com.lordavo.mobile.shop.data.exception.PDDSearchAuthException;
import com.lordavo.mobile.shop.data.goodslist.model.PDDSearchModel;
import com.lordavo.mobile.shop.data.goodslist.model.ZYGoodsListModel;

import shop.api.SearchApi;
import app.cache.Cache;
import app.repository.SearchRepository;
import entity.HotWord;
import entity.SearchDetail;
import entity.SearchItem;
import entity.SearchPage;
import entity.SearchStatistic;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

public class SearchHistoryRepository implements SearchRepository {
    /**
     * Stays null after the no-argument constructor, which makes loadRecords, clearRecords and
     * addRecord throw CustomException.
     */
    public Cache cacheStore;
    /**
     * The list last written by addRecord. addRecord prefers it over the cache, clearRecords resets
     * it to null, and loadRecords ignores it and always reads the cache.
     */
    public List<String> searchRecords;
    /**
     * All chains read these fields, so replacing a scheduler changes where every later request
     * runs or delivers.
     */
    public SearchApi searchApi = NetServiceManager.getInstance().createService(SearchApi.class);
    public Scheduler ioScheduler = Schedulers.io();
    public Scheduler mainScheduler = AndroidSchedulers.mainThread();

    public SearchHistoryRepository() {
    }

    public SearchHistoryRepository(Cache cacheStore) {
        this();
        this.cacheStore = cacheStore;
    }

    /**
     * Only the data list of the goods page is mapped; the model's other fields are dropped.
     */
    public static List<SearchItem> mapSearchResults(ZYGoodsListModel result) {
        return ModelMapper.toResultEntityList(result.data);
    }

    /**
     * Reads and parses the stored JSON on each call. A missing or empty string, or JSON that
     * parses to null or to an empty array, gives an immutable empty list.
     */
    private List<String> loadRecords() {
        if (cacheStore == null) {
            throw new CustomException("CacheInterface == null");
        } else {
            String json = cacheStore.get("bsh_shop_search_records_name");
            if (TextUtils.isEmpty(json)) {
                return Collections.emptyList();
            } else {
                String[] records = JsonUtils.getGson().fromJson(json, String[].class);
                // Arrays.asList returns a fixed-size list, so callers can read it but not add or
                // remove entries.
                return records != null && records.length != 0 ? Arrays.asList(records) : Collections.emptyList();
            }
        }
    }

    /**
     * Dropping the in-memory copy as well makes the next addRecord read the cache again, which now
     * starts it from an empty list.
     */
    private void clearRecords() {
        if (cacheStore == null) {
            throw new CustomException("CacheInterface == null");
        } else {
            cacheStore.remove("bsh_shop_search_records_name");
            searchRecords = null;
        }
    }

    @Override
    public Single<List<SearchItem>> searchPdd(int page, int pageNum, String searchType, String sortBy, int totalDep, int type) {
        // These paged list calls never write to the history; only the two keyword searches below
        // can.
        return searchApi.getPddGoodsList(page, pageNum, searchType, sortBy, totalDep, type).subscribeOn(ioScheduler).compose(ResponseTransformers.responseTransformer()).map(ModelMapper::toDtoEntityList).observeOn(mainScheduler);
    }

    @Override
    public Single<List<SearchItem>> searchByCategory(String shopCode, String topCategoryId, String categoryId, int secondaryCategoryId, int type, int pageNum) {
        return searchApi.getJdThemeGoods(shopCode, topCategoryId, categoryId, secondaryCategoryId, type, pageNum).subscribeOn(ioScheduler).compose(ResponseTransformers.responseTransformer()).map(ModelMapper::toEntityList).observeOn(mainScheduler);
    }

    @Override
    public Single<List<SearchItem>> searchProducts(int page, int pageNum, String cateId, String shopCode, int searchType, int sortBy) {
        return searchApi.getJdGoodsList(page, pageNum, cateId, shopCode, searchType, sortBy).subscribeOn(ioScheduler).compose(ResponseTransformers.responseTransformer()).map(ModelMapper::toEntityList).observeOn(mainScheduler);
    }

    @Override
    public Single<List<SearchItem>> searchShop(String keyword, int page, String sortBy, String filterType, int saveHistory, int filters) {
        // The same saveHistory value that triggers the local write is also sent to the server. The
        // write starts before the request and is not waited on.
        if (saveHistory == 1) {
            saveRecord(keyword);
        }
        return searchApi.searchJdGoods(keyword, page, sortBy, filterType, saveHistory, filters).subscribeOn(ioScheduler).compose(ResponseTransformers.responseTransformer()).map(response -> ModelMapper.toEntityList(response.product)).observeOn(mainScheduler);
    }

    @Override
    public Single<List<SearchItem>> searchPddShop(String keyword, int page, String sortBy, String filterType, int filters, int pageSize) {
        // A null keyword is sent as empty; addRecord skips empty keywords, so nothing is recorded
        // even when filters is 1.
        if (keyword == null) keyword = "";
        if (filters == 1) {
            saveRecord(keyword);
        }
        return searchApi.searchPddGoods(keyword, page, sortBy, filterType, filters, pageSize).subscribeOn(ioScheduler).compose(ResponseTransformers.responseTransformer()).observeOn(mainScheduler).flatMap((Function<PDDSearchModel, SingleSource<? extends List<SearchItem>>>) response -> {
            // A user who has not bound a PDD account gets the binding page instead of goods.
            if (response.is_bind == 0 && response.url != null && response.url.isJsonObject()) {
                // The bind details are parsed only when url is a JSON object, and both URLs travel
                // in the error to the subscriber.
                PDDSearchModel.BindUrlInfo info = JsonUtils.getGson().fromJson(response.url, PDDSearchModel.BindUrlInfo.class);
                return Single.error(new PDDSearchAuthException(info.mobile_url, info.url));
            }
            // An unbound user whose url is null or not an object falls through to here and gets a
            // mapped product list.
            return Single.just(ModelMapper.toDtoEntityList(response.product));
        });
    }

    @Override
    public Single<List<String>> getSearchHistory() {
        // Reads from the cache through loadRecords, so the result is what is stored, not the
        // in-memory list.
        return Single.fromCallable(this::loadRecords).subscribeOn(ioScheduler).observeOn(mainScheduler);
    }

    /**
     * The observer ignores both completion and errors, so a failed write, such as one with a null
     * cache, is never reported to the caller.
     */
    public final void saveRecord(String keyword) {
        addRecord(keyword).subscribe(new CompletableObserver() {
            public void onComplete() {
            }

            public void onError(Throwable e) {
            }

            public void onSubscribe(Disposable d) {
            }
        });
    }

    public Completable addRecord(String keyword) {
        // Null or empty keywords complete at once without touching memory or the cache.
        if (TextUtils.isEmpty(keyword)) {
            return Completable.complete();
        } else {
            return Single.fromCallable(new Callable<List<String>>() {
                public List<String> call() throws Exception {
                    // Once any keyword has been added, later calls reuse this list and skip the
                    // cache read and JSON parse.
                    if (SearchHistoryRepository.this.searchRecords != null) {
                        return SearchHistoryRepository.this.searchRecords;
                    } else if (SearchHistoryRepository.this.cacheStore == null) {
                        throw new CustomException("CacheInterface == null");
                    } else {
                        String json = SearchHistoryRepository.this.cacheStore.get("bsh_shop_search_records_name");
                        if (TextUtils.isEmpty(json)) {
                            return Collections.emptyList();
                        } else {
                            String[] records = JsonUtils.getGson().fromJson(json, String[].class);
                            // Stored records are copied into a LinkedList so the map step can
                            // remove and insert entries.
                            return records != null && records.length != 0 ? new LinkedList(Arrays.asList(records)) : Collections.emptyList();
                        }
                    }
                }
            }).observeOn(Schedulers.single()).map(new Function<List<String>, Object>() {
                public Object apply(List<String> records) {
                    // The empty list from the callable cannot be modified, so a new LinkedList
                    // takes its place.
                    if (records.isEmpty()) {
                        records = new LinkedList();
                    }

                    // For example, with records [b, a, c] and keyword a, index 1 is removed,
                    // leaving [b, c], and a is then put first to give [a, b, c]. A keyword already
                    // at index 0 returns early with no write.
                    int index = records.indexOf(keyword);
                    if (index >= 0) {
                        if (index == 0) {
                            return "already first";
                        }

                        records.remove(index);
                    }

                    // Keep at most nine older records before putting the new one first
                    for (int i = records.size() - 1; i >= 9; --i) {
                        records.remove(i);
                    }

                    records.add(0, keyword);
                    String[] recordArray = new String[records.size()];
                    records.toArray(recordArray);
                    // Memory is updated before the cache write, so the next addRecord sees this
                    // list even without reading the cache.
                    SearchHistoryRepository.this.searchRecords = records;
                    String json = JsonUtils.getGson().toJson(recordArray);
                    SearchHistoryRepository.this.cacheStore.put("bsh_shop_search_records_name", json);
                    // The returned strings are only markers; ignoreElement drops them, so
                    // subscribers see completion or an error only.
                    return "success";
                }
            }).subscribeOn(ioScheduler).observeOn(mainScheduler).ignoreElement();
        }
    }

    @Override
    public Single<List<SearchItem>> searchGoodProducts(String keyword, int page, int pageSize) {
        // SearchResultMapper maps only the page's data list, through mapSearchResults.
        return searchApi.getGroupGoodsFinds(keyword, page, pageSize).compose(ResponseTransformers.responseTransformer()).map(SearchResultMapper.INSTANCE).subscribeOn(ioScheduler).observeOn(mainScheduler);
    }

    @Override
    public Single<List<HotWord>> getHotWords() {
        // Hot words come back as one page of up to 100 entries.
        return searchApi.getCircleCategoryFinds(1, 100).compose(ResponseTransformers.responseTransformer()).map(HotWordMapper.INSTANCE).subscribeOn(ioScheduler).observeOn(mainScheduler);
    }

    @Override
    public Single<SearchStatistic> getStatistic() {
        return searchApi.getShopConfig("1").compose(ResponseTransformers.responseTransformer()).map(SearchStatisticMapper.INSTANCE).subscribeOn(ioScheduler).observeOn(mainScheduler);
    }

    @Override
    public Single<SearchDetail> getMaterials(String shopCode, int page, int pageSize) {
        return searchApi.getCircleFinds(shopCode, page, pageSize).compose(ResponseTransformers.responseTransformer()).map(SearchDetailMapper.INSTANCE).subscribeOn(ioScheduler).observeOn(mainScheduler);
    }

    @Override
    public Single<SearchPage> getSelfProductList(boolean hot, int page, int pageNum) {
        // The boolean is sent as 1 for new-user goods and 0 otherwise.
        return searchApi.getGoodsFinds(hot ? 1 : 0, page, pageNum).subscribeOn(ioScheduler).compose(ResponseTransformers.responseTransformer()).map(ShopInfoMapper.INSTANCE).observeOn(mainScheduler);
    }

    @Override
    public Completable clearSearchHistory() {
        // Unlike saveRecord, a null cache here reaches the subscriber as onError.
        return Completable.fromAction(this::clearRecords).subscribeOn(ioScheduler).observeOn(mainScheduler);
    }
    // Static accessors for the record list and the cache
    public static List getSearchRecords(SearchHistoryRepository o) { return o.searchRecords; }
    /**
     * Returns the list it stored, after replacing searchRecords.
     */
    public static List setSearchRecords(SearchHistoryRepository o, List v) { o.searchRecords = v; return v; }
    public static Cache getCacheStore(SearchHistoryRepository o) { return o.cacheStore; }

    /**
     * SearchResultMapper calls this to reach mapSearchResults.
     */
    public static List toSearchResults(ZYGoodsListModel result) { return mapSearchResults(result); }
}
