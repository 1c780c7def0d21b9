/*
 * Fetches the remind count and sends remind requests for RemindOpeningFragment. The count is
 * published on remindCountLiveData and remind success on the shared state stream. Both requests
 * share remindSubscription and dispose it first, so starting either one cancels the other if it is
 * still running.
 */
package com.lordavo.mobile.modules.propertypay.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lordavo.mobile.modules.propertypay.bean.OpenRemindBean;

import com.lordavo.mobile.common.SingleLiveData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;

public class RemindOpeningViewModel extends BaseViewModel {

  public SingleLiveData<OpenRemindBean> remindCountLiveData = new SingleLiveData<>();
  public Disposable remindSubscription;

  public RemindOpeningViewModel(@NonNull Application application) {
    super(application);
  }

  public SingleLiveData<OpenRemindBean> getRemindCountLiveData() {
    return remindCountLiveData;
  }

  public void remind() {
    BaseViewModel.dispose(remindSubscription);
    // Uses a plain loading model with no cancel-on-touch or state flag; a failed remind only posts
    // a message and sends nothing on the state stream.
    setLoading(true);
    remindSubscription = payModel.remindOpen().subscribe(new BiConsumer<Object, Throwable>() {
      @Override
      public void accept(Object o, Throwable throwable) {
        setLoading(false);
        if (throwable == null) {
          getStateLiveData().setValue(RequestResultModel.obtainSuccess());
        } else {
          handleError(throwable);
        }
      }
    });
  }

  /**
   * 查询提醒次数
   */
  public void queryRemindCount() {
    BaseViewModel.dispose(remindSubscription);
    setLoadingWithState(true, true);
    remindSubscription = payModel.queryRemindCount()
        .subscribe(new BiConsumer<OpenRemindBean, Throwable>() {
          @Override
          public void accept(OpenRemindBean remindCount, Throwable throwable) {
            setLoading(false);
            if (throwable == null) {
              remindCountLiveData.setValue(remindCount);
            } else {
              handleError(throwable);
              // A failed count query posts the message and then an obtainLoadMore() state, whose
              // success flag the screen checks to decide on its error view.
              getStateLiveData().setValue(RequestResultModel.obtainLoadMore());
            }
          }
        });
  }

  @Override
  public void onCleared() {
    super.onCleared();
    BaseViewModel.dispose(remindSubscription);
  }
}
