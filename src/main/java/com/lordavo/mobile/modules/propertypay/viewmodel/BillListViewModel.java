/*
 * Loads bills page by page and publishes each page on listLiveData, with the request outcome on
 * the shared state stream. refresh asks for page 1 and loadNextPage for the page after pageIndex.
 * Both go through loadPage, which cancels any request still running and asks for PAGE_SIZE items.
 */
package com.lordavo.mobile.modules.propertypay.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.modules.propertypay.bean.BillListBean;

import com.lordavo.mobile.common.SingleLiveData;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

public class BillListViewModel extends BaseViewModel {

  private static final int PAGE_SIZE = 15;

  public final SingleLiveData<BillListBean> listLiveData = new SingleLiveData<>();
  public boolean hasMore;
  /**
   * Last page above 1 that loaded successfully; loading page 1 leaves it unchanged.
   */
  public int pageIndex;
  public Disposable listSubscription;

  public BillListViewModel(@NonNull Application application) {
    super(application);
  }

  public void refresh() {
    loadPage(1);
  }

  public void loadNextPage() {
    loadPage(pageIndex + 1);
  }

  public final void loadPage(int page) {
    BaseViewModel.dispose(listSubscription);
    // Page number and size are sent as strings: with pageIndex 2, loadNextPage asks for page "3"
    // with size "15".
    Single<BillListBean> single = payModel.getBillList(String.valueOf(page), String.valueOf(PAGE_SIZE));
    listSubscription = single.subscribe(new BiConsumer<BillListBean, Throwable>() {
      @Override
      public void accept(BillListBean list, Throwable throwable) {
        setLoading(false);
        RequestResultModel model = RequestResultModel.obtainSuccess();
        if (throwable == null) {
          if (page != 1) {
            pageIndex = page;
          }
          listLiveData.setValue(list);
          hasMore = false;
        } else {
          // A failed page keeps pageIndex as it was, so the next loadNextPage asks for the same
          // page number again.
          model.success = false;
          model.loadMore = hasMore;
          handleError(throwable);
        }
        getStateLiveData().setValue(model);
      }
    });
  }

  @Override
  public void onCleared() {
    super.onCleared();
    BaseViewModel.dispose(listSubscription);
  }

  public SingleLiveData<BillListBean> getListLiveData() {
    return listLiveData;
  }
}
