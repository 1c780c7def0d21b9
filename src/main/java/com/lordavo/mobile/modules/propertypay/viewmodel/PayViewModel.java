/*
 * Drives the payment flow: it fetches the platform pay configuration, places a payment and looks
 * up an order's detail, publishing each on its own stream. All three requests share
 * paySubscription and show a cancelable loading model built from it. loadPayConfig and pay cancel
 * whatever is running first, while loadPayDetail is guarded by fetchingDetail. Setting payDetailId
 * beforehand makes loadPayConfig check that order first.
 */
package com.lordavo.mobile.modules.propertypay.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lordavo.mobile.modules.propertypay.bean.BillBean;
import com.lordavo.mobile.modules.propertypay.bean.BillPayResultBean;

import com.lordavo.mobile.business.bratedex.BrateDexException;
import com.lordavo.mobile.business.bratedex.model.PlatformPayConfig;
import com.lordavo.mobile.business.bratedex.model.PlatformPayData;
import com.lordavo.mobile.common.SingleLiveData;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 支付ViewModel
 */
public class PayViewModel extends BaseViewModel {

  public SingleLiveData<PlatformPayConfig> payConfigLiveData = new SingleLiveData<>();
  public SingleLiveData<PlatformPayData> payDataLiveData = new SingleLiveData<>();
  public SingleLiveData<BillPayResultBean> payDetailLiveData = new SingleLiveData<>();

  /**
   * Shared by all three requests, so starting one through loadPayConfig or pay cancels whichever
   * request is running.
   */
  public Disposable paySubscription;
  /**
   * True while a loadPayDetail request is in flight; it is reset by that request's callback and by
   * loadPayConfig and pay.
   */
  public boolean fetchingDetail;
  public String payDetailId;

  public PayViewModel(@NonNull Application application) {
    super(application);
  }

  public SingleLiveData<BillPayResultBean> getPayDetailLiveData() {
    return payDetailLiveData;
  }

  public void setPayDetailId(String payDetailId) {
    this.payDetailId = payDetailId;
  }

  public void loadPayConfig() {
    BaseViewModel.dispose(paySubscription);
    fetchingDetail = false;
    Single<PlatformPayConfig> single;
    // With an order id set, its detail is fetched first; with a null or empty id, the config is
    // fetched directly.
    if (!TextUtils.isEmpty(payDetailId)) {
      single = payModel.getPayDetail(payDetailId)
          .flatMap(new Function<BillPayResultBean, SingleSource<PlatformPayConfig>>() {
            @Override
            public SingleSource<PlatformPayConfig> apply(BillPayResultBean payDetail) throws Exception {
              // A detail with orderStatus 1 is published as is and the chain ends in
              // IgnoreException, so no config is fetched and no error message is shown; any other
              // status goes on to fetch the config.
              if (1 == payDetail.orderStatus) {
                getPayDetailLiveData().setValue(payDetail);
                return Single.error(new IgnoreException());
              }
              return payModel.getPayConfig();
            }
          });
    } else {
      single = payModel.getPayConfig();
    }
    paySubscription = single
        .subscribe(new BiConsumer<PlatformPayConfig, Throwable>() {
          @Override
          public void accept(PlatformPayConfig payConfig, Throwable throwable) {
            setLoading(false);
            if (throwable == null) {
              payConfigLiveData.setValue(payConfig);
            } else {
              if (throwable instanceof IgnoreException) {
                return;
              }
              handleError(throwable);
            }
          }
        });
    // Runs after subscribe because the loading model needs the live subscription to offer
    // cancellation by touching outside.
    setLoadingWithSubscription(true, paySubscription);
  }

  public void pay(String orderId, String payType) {
    BaseViewModel.dispose(paySubscription);
    fetchingDetail = false;
    paySubscription = payModel.pay(orderId, payType)
        .subscribe(new BiConsumer<PlatformPayData, Throwable>() {
          @Override
          public void accept(PlatformPayData payData, Throwable throwable) {
            setLoading(false);
            if (throwable == null) {
              payDataLiveData.setValue(payData);
            } else {
              BrateDexException e = BrateDexException.handleErrorMessage(throwable);
              if (e != null) {
                // Code 1003 also publishes a new BillPayResultBean with status 3. Every other code only
                // posts the message.
                if ("1003".equals(e.getCode())) {
                  postMessage(e.getMessage());
                  BillPayResultBean detail = new BillPayResultBean();
                  detail.orderStatus = 3;
                  // The new bean's orderStatusDesc is also pushed to the message stream before the
                  // bean itself goes to payDetailLiveData.
                  getMessageLiveData().setValue(detail.orderStatusDesc);
                  payDetailLiveData.setValue(detail);
                } else {
                  postMessage(e.getMessage());
                }
              }
            }
          }
        });
    setLoadingWithSubscription(true, paySubscription);
  }

  public void payWithItems(String orderId, List<BillBean> payItems) {
    // Appends a comma after each bill id, so ids 11 and 12 become "11,12," and an empty list
    // becomes ""; the string is passed to pay as its second argument.
    StringBuilder billIdStr = new StringBuilder();
    for (BillBean item : payItems) {
      billIdStr.append(item.billId).append(",");
    }
    pay(orderId, billIdStr.toString());
  }

  public void loadPayDetail(String orderId) {
    // A call made while a lookup is in flight returns at once, so repeated calls cannot stack
    // detail requests.
    if (fetchingDetail) {
      return;
    }
    this.fetchingDetail = true;
    paySubscription = payModel.getPayDetail(orderId)
        .subscribe(new BiConsumer<BillPayResultBean, Throwable>() {
          @Override
          public void accept(BillPayResultBean payDetail, Throwable throwable) {
            fetchingDetail = false;
            setLoading(false);
            if (throwable == null) {
              payDetailLiveData.setValue(payDetail);
            } else {
              // A failed lookup still publishes a fresh bean with orderStatus 0, so detail
              // observers get a value before the error message is posted.
              payDetail = new BillPayResultBean();
              payDetail.orderStatus = 0;
              payDetailLiveData.setValue(payDetail);
              handleError(throwable);
            }
          }
        });
    setLoadingWithSubscription(true, paySubscription);
  }

  @Override
  public void onCleared() {
    super.onCleared();
    BaseViewModel.dispose(paySubscription);
  }

  /**
   * Sentinel error with a private constructor, so only this class creates it; the pay config
   * callback uses it to skip handleError.
   */
  public static class IgnoreException extends Exception {

    private IgnoreException() {
    }
  }
}
