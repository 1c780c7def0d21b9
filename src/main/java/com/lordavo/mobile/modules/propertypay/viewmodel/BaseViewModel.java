/*
 * Shared base for the property-pay view models. It holds the loading, state and message streams
 * that screens observe, the payModel that subclasses call, and helpers that build loading models
 * and turn errors into messages. Subclasses start a request and call one of the setLoading
 * variants. Their result callback then clears loading, publishes data and reports errors through
 * handleError.
 */
package com.lordavo.mobile.modules.propertypay.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.lordavo.mobile.business.bratedex.BrateDexException;
import com.lordavo.mobile.common.RecycleSingleLiveData;
import com.lordavo.mobile.common.SingleLiveData;
import com.lordavo.mobile.modules.propertypay.api.IPropertyPayModel;

import io.reactivex.disposables.Disposable;

import loading.CancelableDisposable;
import loading.LoadingDisposable;
import loading.LoadingModel;

import app.parking.ParkingNetClient;

/**
 * 物业缴费基础ViewModel
 */
public class BaseViewModel extends AndroidViewModel {

  public SingleLiveData<LoadingModel> loadingLiveData = new RecycleSingleLiveData<>();
  /**
   * Created lazily by getStateLiveData; because the field starts out null, subclasses read it
   * through that getter.
   */
  public SingleLiveData<RequestResultModel> stateLiveData;
  public SingleLiveData<String> messageLiveData = new RecycleSingleLiveData<>();
  /**
   * Each view model instance builds its own model over the client from
   * ParkingNetClient.getInstance().
   */
  public IPropertyPayModel payModel = new PropertyPayViewModel(ParkingNetClient.getInstance());

  public BaseViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Null-safe and skips a disposable that is already disposed, so subclasses can call it on a
   * field that may never have been assigned.
   */
  public static void dispose(Disposable disposable) {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  public SingleLiveData<LoadingModel> getLoadingLiveData() {
    return loadingLiveData;
  }

  public SingleLiveData<RequestResultModel> getStateLiveData() {
    if (stateLiveData == null) {
      stateLiveData = new RecycleSingleLiveData<>();
    }
    return stateLiveData;
  }

  public SingleLiveData<String> getMessageLiveData() {
    return messageLiveData;
  }


  public void setLoading(boolean start) {
    setLoadingWithSubscription(start, null);
  }

  public void setLoadingWithSubscription(boolean start, Disposable disposable) {
    // Cancelling by touching outside is enabled only when a subscription is supplied; that
    // subscription is wrapped in CancelableDisposable and handed to the loading model.
    boolean canceledOnTouchOutside = disposable != null;
    LoadingDisposable loadingDisposable = disposable != null ? new CancelableDisposable(disposable) : null;
    setLoadingModel(start, canceledOnTouchOutside, loadingDisposable, false);
  }

  public void setLoadingWithState(boolean start, boolean state) {
    // Here the second flag is passed as canceledOnTouchOutside, no disposable is attached, and the
    // model's own state flag is always true.
    setLoadingModel(start, state, null, true);
  }

  public void setLoadingModel(boolean start, boolean canceledOnTouchOutside, LoadingDisposable disposable, boolean state) {
    LoadingModel model = LoadingModel.obtain(start, canceledOnTouchOutside, disposable, state);
    // postValue, unlike setValue, can be called from any thread; observers receive the value later
    // on the main thread.
    loadingLiveData.postValue(model);
  }

  public void postMessage(String message) {
    messageLiveData.postValue(message);
  }

  public void handleError(Throwable throwable) {
    // Only a non-null converted exception produces a message; otherwise the error is dropped
    // without notice.
    BrateDexException e = BrateDexException.handleErrorMessage(throwable);
    if (e != null) {
      postMessage(e.getMessage());
    }
  }
}
