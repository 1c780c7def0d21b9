/*
 * Sends the confirm-all request through payModel.confirmAllBill and publishes its result on
 * payAllLiveData, alongside the payment streams inherited from PayViewModel.
 */
package com.lordavo.mobile.modules.propertypay.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.modules.propertypay.bean.BillConfirmListBean;

import com.lordavo.mobile.common.SingleLiveData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

public class BillPayAllViewModel extends PayViewModel {

  public SingleLiveData<BillConfirmListBean> payAllLiveData = new SingleLiveData<>();
  public Disposable payAllSubscription;

  public BillPayAllViewModel(@NonNull Application application) {
    super(application);
  }

  public SingleLiveData<BillConfirmListBean> getPayAllLiveData() {
    return payAllLiveData;
  }

  public void payAll() {
    setLoadingWithState(true, true);
    // A new request starts only when no earlier confirm request is still live, so repeated taps do
    // not send duplicates.
    if (payAllSubscription != null && !payAllSubscription.isDisposed()) {
      return;
    }
    payAllSubscription = payModel.confirmAllBill().subscribe(new BiConsumer<BillConfirmListBean, Throwable>() {

      @Override
      public void accept(BillConfirmListBean billConfirmResult, Throwable throwable) {
        // Success publishes the result and then a success state; failure posts the message and
        // then an obtainLoadMore() state.
        setLoading(false);
        if (throwable == null) {
          payAllLiveData.setValue(billConfirmResult);
          getStateLiveData().setValue(RequestResultModel.obtainSuccess());
        } else {
          handleError(throwable);
          getStateLiveData().setValue(RequestResultModel.obtainLoadMore());
        }
      }
    });
  }

  @Override
  public void onCleared() {
    super.onCleared();
    BaseViewModel.dispose(payAllSubscription);
  }
}
