/*
 * Loads a description text identified by a code and a URL and publishes it on descLiveData.
 * loadDescText shows a stateful loading model; its callback clears the loading model and reports
 * success or failure on the shared state stream. onCleared disposes the last request.
 */
package com.lordavo.mobile.modules.propertypay.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.common.SingleLiveData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

public class BillDescViewModel extends BaseViewModel {

  public SingleLiveData<String> descLiveData = new SingleLiveData<>();
  public Disposable descSubscription;

  public BillDescViewModel(@NonNull Application application) {
    super(application);
  }

  public SingleLiveData<String> getDescLiveData() {
    return descLiveData;
  }

  public void loadDescText(String descCode, String url) {
    setLoadingWithState(true, true);
    descSubscription = payModel.getDescText(descCode, url)
        .subscribe(new BiConsumer<String, Throwable>() {
          @Override
          public void accept(String desc, Throwable throwable) {
            // Loading is cleared first on both paths; on success the text is published before the
            // success state, so state observers find the text already set.
            setLoading(false);
            if (throwable == null) {
              descLiveData.setValue(desc);
              getStateLiveData().setValue(RequestResultModel.obtainSuccess());
            } else {
              getStateLiveData().setValue(RequestResultModel.obtainLoadMore());
              handleError(throwable);
            }
          }
        });
  }

  @Override
  public void onCleared() {
    super.onCleared();
    BaseViewModel.dispose(descSubscription);
  }
}
