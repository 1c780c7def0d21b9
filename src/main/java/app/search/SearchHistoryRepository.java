package app.search;

import android.text.TextUtils;

import app.mapper.ModelMapper;

import com.lordavo.mobile.shop.data.exception.CustomException;
import com.lordavo.mobile.shop.data.net.NetServiceManager;
import com.lordavo.mobile.shop.data.net.ResponseTransformer;
import com.lordavo.mobile.utils.JsonUtils;

import app.dto.SearchRequestDto;
import app.dto.SearchResponseDto;
import app.api.SearchApi;
import app.result.SearchRawResult;
import app.cache.Cache;
import app.repository.SearchRepository;
import app.entity.HotWord;
import app.entity.SearchDetail;
import app.entity.SearchItem;
import app.entity.SearchPage;
import app.entity.SearchStatistic;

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

/**
 * Search calls plus a keyword history stored as a JSON string array under one cache key.
 */
public class SearchHistoryRepository implements SearchRepository {
    public Cache cacheStore;
    /**
     * In-memory copy of the history; null means the next addRecord reads it back from the cache.
     */
    public List<String> searchRecords;
    public SearchApi searchApi = NetServiceManager.getInstance().create(SearchApi.class);
    public Scheduler ioScheduler = Schedulers.io();
    public Scheduler mainScheduler = AndroidSchedulers.mainThread();

    /**
     * With this constructor cacheStore stays null, so every history operation fails with
     * CustomException.
     */
    public SearchHistoryRepository() {
    }

    public SearchHistoryRepository(Cache cacheStore) {
        this();
        this.cacheStore = cacheStore;
    }

    public static List<SearchItem> mapSearchResults(SearchRawResult result) {
        return ModelMapper.toResultEntityList(result.getProductList(), result.getShopProductList());
    }

    private List<String> loadRecords() {
        if (cacheStore == null) {
            throw new CustomException("CacheInterface == null");
        } else {
            String json = cacheStore.get("bsh_shop_search_records_name");
            if (TextUtils.isEmpty(json)) {
                return Collections.emptyList();
            } else {
                String[] records = JsonUtils.getGson().fromJson(json, String[].class);
                // Arrays.asList is fixed-size, so callers must not add to or remove from this
                // list.
                return records != null && records.length != 0 ? Arrays.asList(records) : Collections.emptyList();
            }
        }
    }

    private void clearRecords() {
        if (cacheStore == null) {
            throw new CustomException("CacheInterface == null");
        } else {
            cacheStore.remove("bsh_shop_search_records_name");
            // Dropping the memory copy keeps addRecord from writing the cleared entries back.
            searchRecords = null;
        }
    }

    @Override
    public Single<List<SearchItem>> searchItems(int page, int pageNum, String searchType, String sortBy, int totalDep, int type) {
        return searchApi.searchItems(page, pageNum, searchType, sortBy, totalDep, type).subscribeOn(ioScheduler).compose(ResponseTransformer.transform()).map(ModelMapper::toDtoEntityList).observeOn(mainScheduler);
    }

    @Override
    public Single<List<SearchItem>> searchItemsByCategory(String shopCode, String topCategoryId, String categoryId, int secondaryCategoryId, int type, int pageNum) {
        return searchApi.searchItemsByCategory(shopCode, topCategoryId, categoryId, secondaryCategoryId, type, pageNum).subscribeOn(ioScheduler).compose(ResponseTransformer.transform()).map(ModelMapper::toEntityList).observeOn(mainScheduler);
    }

    @Override
    public Single<List<SearchItem>> searchItemsByShop(int page, int pageNum, String cateId, String shopCode, int searchType, int sortBy) {
        return searchApi.searchItemsByShop(page, pageNum, cateId, shopCode, searchType, sortBy).subscribeOn(ioScheduler).compose(ResponseTransformer.transform()).map(ModelMapper::toEntityList).observeOn(mainScheduler);
    }

    @Override
    public Single<List<SearchItem>> searchByKeyword(String keyword, int page, String sortBy, String filterType, int saveHistory, int filters) {
        // The keyword is saved only when saveHistory is 1. The save is fire-and-forget, starts
        // before the request, and its errors are dropped.
        if (saveHistory == 1) {
            saveRecord(keyword);
        }
        return searchApi.searchByKeyword(keyword, page, sortBy, filterType, saveHistory, filters).subscribeOn(ioScheduler).compose(ResponseTransformer.transform()).map((Function<SearchResponseDto, List<SearchItem>>) response -> {
            if (response == null) {
                return Collections.emptyList();
            } else {
                // resultDto wins over getResult(); if both are null the caller gets an empty list
                // rather than an error.
                SearchRawResult result = response.resultDto == null ? response.getResult() : response.resultDto;
                return result == null ? Collections.emptyList() : mapSearchResults(result);
            }
        }).observeOn(mainScheduler);
    }

    @Override
    public Single<List<SearchItem>> searchByText(String keyword, int page, String sortBy, String filterType, int filters, int pageSize) {
        // A null keyword becomes empty, so the save below completes without writing anything.
        if (keyword == null) keyword = "";
        // Here the filters flag, not a separate flag, decides whether the keyword is saved.
        if (filters == 1) {
            saveRecord(keyword);
        }
        // observeOn comes before flatMap, so the result mapping runs on the main thread.
        return searchApi.searchByText(keyword, page, sortBy, filterType, filters, pageSize).subscribeOn(ioScheduler).compose(ResponseTransformer.transform()).observeOn(mainScheduler).flatMap((Function<SearchRequestDto, SingleSource<? extends List<SearchItem>>>) request -> {
            if (request == null) {
                return Single.just(Collections.<SearchItem>emptyList());
            } else {
                SearchRawResult result = request.resultDto == null ? request.getResult() : request.resultDto;
                return result == null ? Single.just(Collections.<SearchItem>emptyList()) : Single.just(mapSearchResults(result));
            }
        });
    }

    @Override
    public Single<List<String>> recentRecords() {
        return Single.fromCallable(this::loadRecords).subscribeOn(ioScheduler).observeOn(mainScheduler);
    }

    public final void saveRecord(String keyword) {
        // The observer ignores all events, so a failed save never reaches the caller.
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
        if (TextUtils.isEmpty(keyword)) {
            return Completable.complete();
        } else {
            return Single.fromCallable(new Callable<List<String>>() {
                public List<String> call() throws Exception {
                    // The memory copy is preferred; the cache is read only when no copy is held
                    // yet.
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
                            // The records are copied into a LinkedList because the map step below
                            // inserts into and removes from the list.
                            return records != null && records.length != 0 ? new LinkedList(Arrays.asList(records)) : Collections.emptyList();
                        }
                    }
                }
            }).observeOn(Schedulers.single()).map(new Function<List<String>, Object>() {
                public Object apply(List<String> records) {
                    if (records.isEmpty()) {
                        // The shared empty list cannot be modified, so it is replaced with a new
                        // one.
                        records = new LinkedList();
                    }

                    int index = records.indexOf(keyword);
                    if (index >= 0) {
                        if (index == 0) {
                            // If the keyword is already first, nothing is written.
                            return "already first";
                        }

                        // A repeated keyword is moved to the front instead of stored twice.
                        records.remove(index);
                    }

                    // Keep at most nine older records before putting the new one first
                    for (int i = records.size() - 1; i >= 9; --i) {
                        records.remove(i);
                    }

                    // Example: ten older records and a new keyword: index 9 is dropped, then the
                    // keyword goes first, leaving ten.
                    records.add(0, keyword);
                    String[] recordArray = new String[records.size()];
                    records.toArray(recordArray);
                    // The memory copy now holds this list, so later saves build on it without
                    // reading the cache again.
                    SearchHistoryRepository.this.searchRecords = records;
                    String json = JsonUtils.getGson().toJson(recordArray);
                    SearchHistoryRepository.this.cacheStore.put("bsh_shop_search_records_name", json);
                    return "success";
                }
            }).subscribeOn(ioScheduler).observeOn(mainScheduler).ignoreElement();
        }
    }

    @Override
    public Single<List<SearchItem>> searchResults(String keyword, int page, int pageSize) {
        return searchApi.getSearchResults(keyword, page, pageSize).compose(ResponseTransformer.transform()).map(SearchResultMapper.INSTANCE).subscribeOn(ioScheduler).observeOn(mainScheduler);
    }

    @Override
    public Single<List<HotWord>> hotWords() {
        // Requests page 1 with up to 100 hot words.
        return searchApi.getHotWords(1, 100).compose(ResponseTransformer.transform()).map(HotWordMapper.INSTANCE).subscribeOn(ioScheduler).observeOn(mainScheduler);
    }

    @Override
    public Single<SearchStatistic> searchStatistic() {
        return searchApi.getSearchStatistic("1").compose(ResponseTransformer.transform()).map(SearchStatisticMapper.INSTANCE).subscribeOn(ioScheduler).observeOn(mainScheduler);
    }

    @Override
    public Single<SearchDetail> searchDetail(String shopCode, int page, int pageSize) {
        return searchApi.getSearchDetail(shopCode, page, pageSize).compose(ResponseTransformer.transform()).map(SearchDetailMapper.INSTANCE).subscribeOn(ioScheduler).observeOn(mainScheduler);
    }

    @Override
    public Single<SearchPage> searchPage(boolean hot, int page, int pageNum) {
        // The boolean is sent as 2 for hot and 1 otherwise.
        return searchApi.getSearchPage(hot ? 2 : 1, page, pageNum).subscribeOn(ioScheduler).compose(ResponseTransformer.transform()).map(ShopInfoMapper.INSTANCE).observeOn(mainScheduler);
    }

    @Override
    public Completable clearHistory() {
        // Clears both the cached JSON and the memory copy.
        return Completable.fromAction(this::clearRecords).subscribeOn(ioScheduler).observeOn(mainScheduler);
    }
    // Static accessors for the record list and the cache
    public static List getSearchRecords(SearchHistoryRepository o) { return o.searchRecords; }
    public static List setSearchRecords(SearchHistoryRepository o, List v) { o.searchRecords = v; return v; }
    public static Cache getCacheStore(SearchHistoryRepository o) { return o.cacheStore; }

    public static List toSearchResults(SearchRawResult result) { return mapSearchResults(result); }
}
