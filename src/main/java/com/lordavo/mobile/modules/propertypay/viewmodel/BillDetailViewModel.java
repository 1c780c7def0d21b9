/*
 * Fetches one bill's detail by id and publishes it on detailLiveData, inheriting the payment
 * streams of PayViewModel. Each load cancels the previous request, so only the newest response
 * reaches observers.
 */
package com.lordavo.mobile.modules.propertypay.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.modules.propertypay.bean.BillDetailBean;

import com.lordavo.mobile.common.SingleLiveData;

import io.reactivex.disposables.Disposable;

public class BillDetailViewModel extends PayViewModel {

  public SingleLiveData<BillDetailBean> detailLiveData = new SingleLiveData<>();
  public Disposable detailSubscription;

  public BillDetailViewModel(@NonNull Application application) {
    super(application);
  }

  public SingleLiveData<BillDetailBean> getDetailLiveData() {
    return detailLiveData;
  }

  public void loadBillDetail(String billId) {
    BaseViewModel.dispose(detailSubscription);
    setLoadingWithState(true, true);
    detailSubscription = payModel.getBillDetail(billId)
        .subscribe((detail, throwable) -> {
          setLoading(false);
          // The result starts from obtainLoadMore() and has success set to true only on a
          // successful fetch, after the detail is published; on failure the message goes out
          // first, then the state.
          RequestResultModel model = RequestResultModel.obtainLoadMore();
          if (throwable == null) {
            getDetailLiveData().setValue(detail);
            model.success = true;
          } else {
            handleError(throwable);
          }
          getStateLiveData().setValue(model);
        });
  }

  @Override
  public void onCleared() {
    super.onCleared();
    BaseViewModel.dispose(detailSubscription);
  }
}
