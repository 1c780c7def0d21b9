/*
 * Drives a paged product list: setters store the query criteria, requestProducts turns them into
 * one repository search, refresh loads page 1 and replaces the list, and loadMore appends the next
 * page. Each page is converted by toProducts into display items posted to productsData, while
 * end-of-data and success flags go to the inherited refresh state. Choosing platform 2 or 3 loads
 * category tabs from a bundled JSON asset, and selectCategory then maps a tab position to
 * categoryCode for later searches. All search subscriptions share one CompositeDisposable that
 * refresh and onCleared clear.
 */
package com.lordavo.mobile.shop.productlist.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.lordavo.mobile.shop.data.exception.PDDSearchAuthException;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.utils.IoUtils;
import com.lordavo.mobile.utils.ListUtils;

import app.error2.ErrorMapper;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.CategoryTab;
import result.ListResult;
import productlinear.ProductLinearItem;
import result.LoadResult;

import app.repository.SearchRepository;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shop.image.ImageLoaderProvider;
import app.config2.ServiceFactory;
import entity.SearchItem;

public class ProductLianMengViewModel extends RefreshViewModel {

    /**
     * Holds every search subscription; clear() disposes them but keeps the container usable, so
     * later requests can still be added to it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    // ============ product ============
    public List<ProductLinearItem> products = new ArrayList<>();
    /**
     * When non-null and shopType is not "haohuo", requests search by this category, only an empty
     * page ends paging, and errors skip the toast.
     */
    public String categoryId;
    public String keyword;
    public String shopId;

    /**
     * When true, searches go by shopId instead of categoryCode.
     */
    public boolean selfOperated;

    public String shopType;
    
    /**
     * Passed with sortMode to every search except the "haohuo" one.
     */
    public String sort;

    // 1自营 2京东 3拼多多
    public int platform = -1;

    // 商品类型或者产品分类id
    public int categoryCode = 0;
    // 0：全部，1：有优惠券
    public int couponOnly = 0;
    // 每页商品数量
    public int pageSize = 15;
    public String sortMode = "normal";
    /**
     * Last page loaded successfully; refresh sets it to 1 and loadMore increments it only on
     * success, so a failed loadMore retries the same page next time.
     */
    public int page;
    public SearchRepository repository;
    // ============ /product ============

    public MutableLiveData<ListResult<ProductLinearItem>> productsData = new MutableLiveData<>();
    public MutableLiveData<List<CategoryTab>> categoriesData = new MutableLiveData<>();
    public MutableLiveData<String> toastData = new SingleLiveData<>();
    public MutableLiveData<String> authUrlData = new SingleLiveData<>();

    public MutableLiveData<Pair<Integer, String>> pageStateData = new SingleLiveData<>();

    public ProductLianMengViewModel(@NonNull Application application) {
        super(application);
        // The repository is created once here and reused by every request.
        repository = ServiceFactory.createConfiguredStorage(application, ImageLoaderProvider.getInstance());
    }

    public void setCategoryId(String id) {
        categoryId = id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setSelfOperated(boolean selfOperated) {
        this.selfOperated = selfOperated;
    }

    /**
     * Tabs reload only when the platform actually changes; the asset is read synchronously on the
     * calling thread, and other platform values leave categoriesData unchanged.
     */
    public void setPlatform(int platform) {
        if (platform != this.platform) {
            this.platform = platform;
            if (platform == 2) {
                List<CategoryTab> list = loadCategoriesFromAssets(getApplication(), "data_category_jd.json");
                categoriesData.postValue(list);
            } else if (platform == 3) {
                List<CategoryTab> list = loadCategoriesFromAssets(getApplication(), "data_category_pdd.json");
                categoriesData.postValue(list);
            }
        }
    }

    public void setSortMode(String sortMode) {
        this.sortMode = sortMode;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public void loadMore() {
        super.loadMore();

        // Asks for page + 1 without advancing page yet; page moves only in onSuccess.
        requestProducts(page + 1).subscribe(new SingleObserver<List<SearchItem>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<SearchItem> items) {
                page++;
                products.addAll(toProducts(items));
                // An empty page posts no list update, so observers keep the current list while the
                // refresh state still reports the end.
                if (!items.isEmpty()) {
                    getProductsData().postValue(new ListResult<>(products, true, items.size()));
                }
                // Category searches continue until a page comes back empty; other searches stop on
                // a short page, e.g. with pageSize 15 a page of 10 items ends paging.
                if (categoryId != null) {
                    getRefreshState().postValue(new LoadResult(false, items.size() <= 0, true));
                } else {
                    getRefreshState().postValue(new LoadResult(false, items.size() < pageSize, true));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failing category search is reported only through the refresh state; other
                // searches also post the mapped error message as a toast.
                if (categoryId != null) {
                    getRefreshState().postValue(new LoadResult(false, true, true));
                } else {
                    getToastData().postValue(ErrorMapper.toCustomException(e).getMessage());
                    getRefreshState().postValue(new LoadResult(false, false, false));
                }
            }
        });
    }

    @Override
    public void refresh() {
        super.refresh();

        // Disposing earlier subscriptions first stops an in-flight loadMore or older refresh from
        // posting results after this refresh starts.
        clearDisposables();
        // setValue empties the shown list synchronously before the request, so this method must
        // run on the main thread.
        productsData.setValue(new ListResult<>(Collections.<ProductLinearItem>emptyList()));
        requestProducts(1).subscribe(new SingleObserver<List<SearchItem>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<SearchItem> items) {
                page = 1;
                // The list is rebuilt only on success, so a failed refresh keeps the old items in
                // products.
                products.clear();
                products.addAll(toProducts(items));
                getProductsData().postValue(new ListResult<>(products));
                if (categoryId != null) {
                    getRefreshState().postValue(new LoadResult(true, items.size() <= 0, true));
                } else {
                    getRefreshState().postValue(new LoadResult(true, items.size() < pageSize, true));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (categoryId != null) {
                    getRefreshState().postValue(new LoadResult(true, true, false));
                } else {
                    // An auth exception from a non-category search posts its mobile URL for the
                    // screen to open instead of showing a toast, and returns before the generic
                    // error path.
                    if (e instanceof PDDSearchAuthException) {
                        getAuthUrlData().postValue(((PDDSearchAuthException) e).getMobileUrl());
                        getRefreshState().postValue(new LoadResult(true, false, true));
                        return;
                    }
                    getToastData().postValue(ErrorMapper.toCustomException(e).getMessage());
                    getRefreshState().postValue(new LoadResult(true, false, false));
                }
            }
        });
    }

    public final void addDisposable(Disposable d) {
        disposables.add(d);
    }

    public MutableLiveData<ListResult<ProductLinearItem>> getProductsData() {
        return productsData;
    }

    public MutableLiveData<List<CategoryTab>> getCategoriesData() {
        return categoriesData;
    }

    public MutableLiveData<String> getAuthUrlData() {
        return authUrlData;
    }

    public MutableLiveData<Pair<Integer, String>> getPageStateData() {
        return pageStateData;
    }

    /**
     * True once any value has been set on pageStateData, even if it was later consumed.
     */
    public boolean hasPageState() {
        return getPageStateData().getValue() != null;
    }

    public MutableLiveData<String> getToastData() {
        return toastData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        clearDisposables();
    }

    public final void clearDisposables() {
        disposables.clear();
    }

    /**
     * Expects asset "bshop/<fileName>" to hold a JSON array of objects with a string "name" and an
     * int "id"; any read or parse error, such as a missing "id", is printed and null is returned,
     * which setPlatform then posts as the tab list.
     */
    public static List<CategoryTab> loadCategoriesFromAssets(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open("bshop/" + fileName);
            BufferedSource bufferedSource = Okio.buffer(Okio.source(in));
            String string = bufferedSource.readString(Charset.forName("UTF-8"));
            JSONArray jsonArray = new JSONArray(string);
            List<CategoryTab> result = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String name = object.getString("name");
                int id = object.getInt("id");
                CategoryTab tab = new CategoryTab();
                tab.id = id;
                tab.name = name;
                result.add(tab);
            }
            return result;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on success and on failure alike, since the return inside try still
            // runs this block.
            IoUtils.closeQuietly(in);
        }
        return null;
    }

    /**
     * Builds one display item per search item, copying plain fields and formatting the texts; the
     * platform label put before the title is chosen by code 1, code 2, or any other code, so an
     * unknown code gets the same label as code 3.
     */
    public final List<ProductLinearItem> toProducts(List<SearchItem> products) {
        List<ProductLinearItem> result = new ArrayList<>(ListUtils.getListSize(products));
        for (int i = 0; i < ListUtils.getListSize(products); i++) {
            SearchItem item = products.get(i);
            ProductLinearItem e = new ProductLinearItem();
            e.id = item.id;
            e.backgroundUrl = item.backgroundUrl;
            e.platform = item.platform;
            e.recommendation = item.recommendation;
            String platformName;
            switch (item.platform) {
                case 1:
                    platformName = "自营";
                    break;
                case 2:
                    platformName = "京东";
                    break;
                default:
                    platformName = "拼多多";
                    break;
            }
            e.title = AmountFormatter.appendContextSpanText(getApplication(), platformName, item.title);
            e.salesVolume = item.salesVolume;
            e.coupon = AmountFormatter.applyEdgeSizes(item.couponPrice + "券后", 0, 2, AmountFormatter.getDefaultTextSize(getApplication()));
            e.original = "原价：" + item.originalPrice;
            e.fanliText = "自购省：\u00a5" + item.selfBuySaving;
            e.inviteText = "分享赚：\u00a5" + item.shareEarning;
            // TextUtils.isEmpty treats null and "" alike, so quanText stays null when there is no
            // coupon amount.
            e.quanText = TextUtils.isEmpty(item.couponAmount) ? null : "券：\u00a5" + item.couponAmount;
            result.add(e);
        }
        return result;
    }

    /**
     * Checks run in a fixed order: shopType "haohuo" wins with a keyword-only search, then
     * categoryId, then selfOperated by shopId, and otherwise categoryCode; within the last two,
     * platform 3 picks the Pdd variant. For example, with shopType "haohuo" and categoryId both
     * set, the good-products search is used.
     */
    public final Single<List<SearchItem>> requestProducts(int queryPage) {
        if (shopType != null && "haohuo".equals(shopType)) {
            return repository.searchGoodProducts(keyword, queryPage, pageSize);
        }
        if (categoryId != null) {
            return repository.searchByCategory(categoryId, sortMode, sort, couponOnly, queryPage, pageSize);
        }
        if (selfOperated) {
            if (platform == 3) {
                return repository.searchPddShop(shopId, couponOnly, sortMode, sort, queryPage, pageSize);
            }
            return repository.searchShop(shopId, couponOnly, sortMode, sort, queryPage, pageSize);
        } else {
            if (platform == 3) {
                return repository.searchPdd(categoryCode, couponOnly, sortMode, sort, queryPage, pageSize);
            }
            return repository.searchProducts(categoryCode, couponOnly, sortMode, sort, queryPage, pageSize);
        }
    }

    /**
     * Does nothing while tabs are unloaded or empty; otherwise position must be a valid index into
     * the tab list, and the new code applies from the next request.
     */
    public void selectCategory(int position) {
        List<CategoryTab> tabs = categoriesData.getValue();
        if (tabs != null && !ListUtils.isListEmpty(tabs)) {
            categoryCode = tabs.get(position).id;
        }
    }

    public void setCouponOnly(boolean couponOnly) {
        // Stored as the 1/0 flag that the searches send to the repository.
        this.couponOnly = couponOnly ? 1 : 0;
    }
}
