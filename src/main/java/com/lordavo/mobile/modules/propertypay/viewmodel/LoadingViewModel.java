/*
 * Fetches the pay switch bean from payModel.getDepSwitch and reduces it to the Boolean from
 * hasPayMultiOrder, which is published on depSwitchLiveData. Failures are reported as a message
 * plus an obtainLoadMore() state, while success posts no state at all.
 */
package com.lordavo.mobile.modules.propertypay.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.modules.propertypay.bean.DepPaySwitchBean;

import com.lordavo.mobile.common.SingleLiveData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

public class LoadingViewModel extends BaseViewModel {

  public SingleLiveData<Boolean> depSwitchLiveData = new SingleLiveData<>();
  public Disposable loadingSubscription;

  public LoadingViewModel(@NonNull Application application) {
    super(application);
  }

  public SingleLiveData<Boolean> getDepSwitchLiveData() {
    return depSwitchLiveData;
  }

  public void loadDepSwitch() {
    setLoadingWithState(true, true);
    loadingSubscription = payModel.getDepSwitch().subscribe(new BiConsumer<DepPaySwitchBean, Throwable>() {
      @Override
      public void accept(DepPaySwitchBean depSwitch, Throwable throwable) {
        setLoading(false);
        if (throwable == null) {
          // Observers only ever see this Boolean; the rest of the bean is discarded.
          depSwitchLiveData.setValue(depSwitch.hasPayMultiOrder());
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
    BaseViewModel.dispose(loadingSubscription);
  }
}
