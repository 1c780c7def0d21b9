/*
 * Loads a paged list of self-operated products for a list screen and publishes it through
 * LiveData. refresh requests page 1 and rebuilds the shared items list. loadMore requests the page
 * after pageIndex and appends to the same list. Both convert server goods into grid items through
 * toProductItems. The newUser flag, set by setNewUser before loading, is sent with each request
 * and decides whether a header item is added. Errors go to messageLiveData and, like successes,
 * update the inherited refresh state.
 */
package com.lordavo.mobile.shop.selfproductlist.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lordavo.mobile.shop.data.exception.CustomException;
import com.lordavo.mobile.shop.productlist.viewmodel.RefreshViewModel;
import com.lordavo.mobile.shop.utils.AmountFormatter;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.utils.ListUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import result.ListResult;
import result.LoadResult;

import app.repository.SearchRepository;

import productgrid.ProductGridItem;

import entity.ProductData;
import entity.SearchPage;

import app.config2.ServiceFactory;
import app.error2.ErrorMapper;

public class ProductListSelfViewModel extends RefreshViewModel {

    /**
     * Rows gathered across all loaded pages. refresh empties it, loadMore appends to it, and the
     * same instance is handed to each ListResult.
     */
    public List<ProductGridItem> items = new ArrayList<>();
    public CompositeDisposable disposables = new CompositeDisposable();

    public SearchRepository repository;
    /**
     * Last page loaded successfully. loadMore asks for pageIndex + 1 and only advances on success,
     * so a failed load asks for the same page next time.
     */
    public int pageIndex;
    public int pageSize = 20;
    public MutableLiveData<ListResult<ProductGridItem>> listLiveData = new MutableLiveData<>();
    /**
     * SingleLiveData rather than a plain MutableLiveData, used for one-shot error texts.
     */
    public MutableLiveData<String> messageLiveData = new SingleLiveData<>();

    public boolean newUser;

    public ProductListSelfViewModel(@NonNull Application application) {
        super(application);
        repository = ServiceFactory.createStorage(application);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Disposing earlier subscriptions first, including an unfinished loadMore, stops an old
        // page from appending onto the list this refresh rebuilds.
        clearDisposables();
        // Emits an empty list at once so the screen drops its old rows while page 1 loads.
        listLiveData.setValue(new ListResult<>(Collections.emptyList()));
        repository.getSelfProductList(newUser, 1, pageSize)
                .subscribe(new SingleObserver<SearchPage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that clearDisposables, on the next refresh or in onCleared,
                        // can cancel it.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(SearchPage searchPage) {
                        items.clear();
                        pageIndex = 1;
                        // The header exists only for new users with a non-empty headerImage. It is
                        // added before the goods, so it sits at index 0.
                        if (newUser && !TextUtils.isEmpty(searchPage.headerImage)) {
                            // type 0 item shown above the goods
                            ProductGridItem header = new ProductGridItem(0);
                            header.image = searchPage.headerImage;
                            items.add(header);
                        }
                        List<ProductGridItem> list = toProductItems(searchPage.goods);
                        items.addAll(list);
                        // onSuccess uses setValue, which LiveData allows only on the main thread;
                        // the error message below goes through postValue instead.
                        listLiveData.setValue(new ListResult<>(items));
                        // The middle flag is currentPage >= totalPage. For example, currentPage 3
                        // with totalPage 3 gives true, and currentPage 1 with totalPage 3 gives
                        // false.
                        getRefreshState().setValue(new LoadResult(true, searchPage.currentPage >= searchPage.totalPage, true));
                    }

                    @Override
                    public void onError(Throwable e) {
                        CustomException exception = ErrorMapper.toCustomException(e);
                        Log.e("SelfListdddd", "onError: " +exception.getCode() + "   " +  exception.getMessage() + " isNewUser " + newUser);
                        getMessageLiveData().postValue(exception.getMessage());
                        // The last flag is true only for a code 500 error while newUser is set;
                        // any other failure passes false.
                        getRefreshState().setValue(new LoadResult(true, false, exception.getCode() == 500 && newUser));
                    }
                });
    }

    @Override
    public void loadMore() {
        super.loadMore();
        repository.getSelfProductList(newUser, pageIndex + 1, pageSize)
                .subscribe(new SingleObserver<SearchPage>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(SearchPage searchPage) {
                        // Counts up only here, after a successful response, so pageIndex always
                        // equals the last page appended.
                        pageIndex++;
                        List<ProductGridItem> list = toProductItems(searchPage.goods);
                        items.addAll(list);
                        // An empty page appends nothing and emits no list update, but the refresh
                        // state below is still set.
                        if (!list.isEmpty()) {
                            // Passes true and the number of rows just appended. For example, 20
                            // new rows onto an earlier 20 give a list of 40 with count 20.
                            listLiveData.setValue(new ListResult<>(items, true, list.size()));
                        }
                        getRefreshState().setValue(new LoadResult(true, searchPage.currentPage >= searchPage.totalPage, true));
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMessageLiveData().postValue(ErrorMapper.toCustomException(e).getMessage());
                        getRefreshState().setValue(new LoadResult(true, false, false));
                    }
                });
    }

    public MutableLiveData<ListResult<ProductGridItem>> getListLiveData() {
        return listLiveData;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    public boolean isNewUser() {
        return newUser;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        clearDisposables();
    }

    /**
     * Clears rather than disposes the container, so it can still hold later subscriptions.
     */
    public final void clearDisposables() {
        disposables.clear();
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public final List<ProductGridItem> toProductItems(List<ProductData> in) {
        // Presizes the output to the input count.
        List<ProductGridItem> out = new ArrayList<>(ListUtils.getListSize(in));
        ProductGridItem item;
        for (ProductData one : in) {
            item = new ProductGridItem();
            item.image = one.image;
            // Prepends the "自营" label to the title through AmountFormatter.
            item.title = AmountFormatter.appendContextSpanText(getApplication(), "自营", one.title);
            item.description = one.description;
            // The price gets a "¥" prefix and is styled by AmountFormatter against the app's
            // default text size.
            item.price = AmountFormatter.applyEdgeSizes("¥"+one.price,
                    0x01,
                    0,
                    AmountFormatter.getDefaultTextSize(getApplication()));
            // The remaining fields become display strings with fixed labels; for example,
            // soldCount 35 gives "已售：35".
            item.originalPrice = "原价："+one.originalPrice;
            item.saveAmount = "自购省："+"¥"+one.saveAmount;
            item.shareAmount = "分享赚："+"¥"+one.shareAmount;
            item.soldCount = "已售："+one.soldCount;
            item.id=one.id;
            out.add(item);
        }
        return out;
    }
}
