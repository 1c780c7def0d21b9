/*
 * Drives checkout payment through either WeChat Pay or Alipay. applyPayInfo submits an order when
 * no trade number is held, then requestPayInfo fetches SDK parameters and launches the chosen SDK.
 * SDK results are posted to resultHandler on the main thread, which shows the fail dialog or calls
 * queryPayStatus, and that ends in the success dialog. The payState bit flags carry pending work
 * across lifecycle calls: ALI defers a request until onStart, WX marks a WeChat launch still
 * awaiting its callback, and QUERY_STATUS keeps an order check pending for onResume. Outcomes are
 * reported through payCallback.
 */
package com.lordavo.mobile.shop.pay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.search.model.FilterOption;
import app.search.model.RecordItem;
import app.search.model.SearchQuery;
import app.search.model.WxPayParams;

import com.alipay.sdk.app.PayTask;
import com.lordavo.mobile.shop.pay.dialog.PayFailDialog;
import com.lordavo.mobile.shop.pay.dialog.PaySuccessDialog;
import com.lordavo.mobile.shop.ui.BshZiYingActivity;
import com.lordavo.mobile.shop.ui.SelfOrderDetailsActivity;
import com.lordavo.mobile.widget.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import payresult.AlipayResult;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.wxpay.WxApiProvider;

import java.util.List;
import java.util.Map;

import app.config4.PayStatus;

import app.config2.ServiceFactory;
import app.error2.ErrorMapper;
import app.share.WxShareHelper;

import pay.PayCallback;

import api.PayApi;

import toast.ToastUtils;

import shop.image.OrderNavigation;

import money.MoneyFormatter;

public class PayFragment extends Fragment implements WxApiProvider.WxPayListener {

    /**
     * Created lazily by applyPayInfo when null; requestPayInfo, queryPayStatus and checkOrderPaid
     * use it without a null check, so applyPayInfo must have run past its early returns first.
     */
    public PayApi payApi;
    public LoadingDialog loadingDialog;
    public PayCallback payCallback;
    /**
     * These request fields are stored by applyPayInfo so that onStart can replay a deferred
     * request with the same values.
     */
    public List<SearchQuery> goodsList;
    public boolean wxPay;
    public String tradeNo;
    public String addressId;
    public String couponCode;
    public String orderId;
    /**
     * Set in onStart and not reset in this class; until then applyPayInfo only stores its
     * arguments and sets the ALI flag.
     */
    public boolean started;
    public CompositeDisposable disposables = new CompositeDisposable();
    public String amount;
    /**
     * Bit set built from the PAY_STATE constants 1, 2 and 4, which are distinct bits and so
     * combine; for example, ALI plus QUERY_STATUS gives 5.
     */
    public int payState = 0;
    private static final int PAY_STATE_ALI = 1;
    private static final int PAY_STATE_WX = 2;
    private static final int PAY_STATE_QUERY_STATUS = 4;

    public final void addPayState(int state) {
        payState |= state;
    }

    /**
     * True only if every bit of state is set: with payState 6, hasPayState(2) gives 6 & 2 = 2,
     * which is true.
     */
    public final boolean hasPayState(int state) {
        return (payState & state) == state;
    }

    /**
     * Clears only the given bits, so with payState 6, clearPayFlag(2) leaves 6 & ~2 = 4.
     */
    public final void clearPayFlag(int state) {
        payState &= ~state;
    }

    @Override
    public void onWxPayError(BaseResp resp) {
        // Clearing WX here, as all three WeChat callbacks do, stops onResume from treating the
        // launch as unanswered; the handler decides the outcome from the response's errCode.
        clearPayFlag(PAY_STATE_WX);
        resultHandler.obtainMessage(PAY_WECHAT, resp).sendToTarget();
    }

    @Override
    public void onWxPayCancel(BaseResp resp) {
        clearPayFlag(PAY_STATE_WX);
        resultHandler.obtainMessage(PAY_WECHAT, resp).sendToTarget();
    }

    @Override
    public void onWxPaySuccess(BaseResp resp) {
        clearPayFlag(PAY_STATE_WX);
        resultHandler.obtainMessage(PAY_WECHAT, resp).sendToTarget();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending requests so their callbacks do not run against a destroyed fragment; the
        // listener removed here is the one added in payWithWxPay.
        disposables.clear();
        WxApiProvider.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // WX still set means the WeChat callback has not arrived by the time the user is back, so
        // the server is asked instead; turning the flag into QUERY_STATUS makes later resumes
        // check again until a paid result or a cancel clears it.
        if (hasPayState(PAY_STATE_WX)) {
            clearPayFlag(PAY_STATE_WX);
            Log.d("PayFragment", "onResume: Wx Pay");
            addPayState(PAY_STATE_QUERY_STATUS);
            checkOrderPaid();
        } else if (hasPayState(PAY_STATE_QUERY_STATUS)) {
            checkOrderPaid();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        if (hasPayState(PAY_STATE_ALI)) {
            // Replays the request deferred before start; restorePay true keeps the stored tradeNo,
            // and a null amount keeps the stored amount.
            applyPayInfo(wxPay, tradeNo, goodsList, addressId, couponCode, null, true);
        }
    }

    /**
     * Message codes for resultHandler: PAY_WECHAT comes from the WeChat listener callbacks,
     * PAY_ALIPAY from the io thread in payWithAlipay.
     */
    private static final int PAY_WECHAT = 0;
    private static final int PAY_ALIPAY = 1;
    /**
     * Bound to the main looper so that dialogs and callbacks run on the UI thread whichever thread
     * posted the message.
     */
    public Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_WECHAT:
                    BaseResp resp = (BaseResp) msg.obj;
                    Log.e("PayFragment", "handleMessage: 微信返回支付code " + resp.errCode);
                    // Only ERR_COMM and ERR_USER_CANCEL count as failure; every other code,
                    // success included, goes on to queryPayStatus. Clearing QUERY_STATUS here
                    // stops the next onResume from checking again.
                    if (isWxPayCancel(resp.errCode)) {
                        hideLoading();
                        showFailDialog();
                        clearPayFlag(PAY_STATE_QUERY_STATUS);
                    } else {
                        hideLoading();
                        queryPayStatus();
                    }
                    break;
                case PAY_ALIPAY:
                    AlipayResult result = (AlipayResult) msg.obj;
                    Log.e("PayFragment", "handleMessage: 支付宝返回支付code " + result.getResultStatus());
                    String resultStatus = result.getResultStatus();
                    // Status "8000", "4000" or "6001" shows the fail dialog, "9000" queries
                    // status, and any other value also shows the fail dialog.
                    if (isAlipayCancel(resultStatus)) {
                        hideLoading();
                        showFailDialog();
                    } else if (isAlipaySuccess(resultStatus)) {
                        hideLoading();
                        queryPayStatus();
                    } else {
                        hideLoading();
                        showFailDialog();
                    }
                    break;
            }
        }
    };

    public void showFailDialog() {
        // Built once and reused; both buttons report onPayCancel, and cancelling also opens the
        // order list. It cannot be dismissed by back or an outside touch, so the user has to pick
        // one.
        if (failDialog == null) {
            failDialog = new PayFailDialog(getActivity(), new PayFailDialog.PayFailCallback() {
                @Override
                public void onKeepPaying() {
                    if (payCallback != null) {
                        payCallback.onPayCancel();
                    }
                }

                @Override
                public void onCancelPay() {
                    OrderNavigation.openOrderList(getActivity());

                    if (payCallback != null) {
                        payCallback.onPayCancel();
                    }
                }
            });
            failDialog.setCancelable(false);
            failDialog.setCanceledOnTouchOutside(false);
        }
        // Guards against a second show when several failure paths fire in a row.
        if (failDialog.isShowing()) return;
        failDialog.show();
    }

    public final void applyPayInfo(boolean wxPay, String tradeNo, List<SearchQuery> goodsList, String addressId,
                              String couponCode, String amount, boolean restorePay) {
        this.wxPay = wxPay;
        this.goodsList = goodsList;

        this.tradeNo = tradeNo;
        // On a fresh request, a changed address or coupon drops the held trade number so that a
        // new order is submitted: stored addressId "A" and new "B" gives tradeNo null. A null
        // stored value skips its comparison, and the checks must run before the fields are
        // overwritten below.
        if (!restorePay) {
            if (this.addressId != null && !this.addressId.equals(addressId)) {
                this.tradeNo = null;
            } else if (this.couponCode != null && !this.couponCode.equals(couponCode)) {
                this.tradeNo = null;
            }
        }
        this.addressId = addressId;
        this.couponCode = couponCode;
        // A null amount keeps the earlier value, which is how the onStart replay preserves it.
        if (amount != null) {
            this.amount = amount;
        }
        // Before onStart, only mark the request as deferred; onStart repeats it.
        if (!started) {
            addPayState(PAY_STATE_ALI);
            return;
        }
        // With WeChat chosen but not installed, the attempt is cancelled before any loading is
        // shown or any request is made.
        if (wxPay && WxShareHelper.isWxNotInstalled()) {
            WxShareHelper.showWxNotInstalledToast(getActivity());
            if (payCallback != null) {
                payCallback.onPayCancel();
            }
            return;
        }
        showLoading(null);
        // Cleared before the network call so that a later onStart does not resubmit the same
        // request.
        clearPayFlag(PAY_STATE_ALI);
        if (payApi == null) {
            payApi = ServiceFactory.createEventBus();
        }
        if (this.tradeNo == null) {
            // An empty coupon code is sent as null.
            payApi.submit(goodsList, TextUtils.isEmpty(couponCode) ? null: couponCode, addressId)
                    .subscribe(new SingleObserver<FilterOption>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // 去下单
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(FilterOption response) {
                            // The submitted order supplies the amount for the success dialog, the
                            // trade number for requestPayInfo and the order id used by
                            // checkOrderPaid and the order details screen; all are set before
                            // requestPayInfo reads tradeNo.
                            PayFragment.this.amount = response.description;
                            PayFragment.this.tradeNo = response.code;
                            PayFragment.this.orderId = response.name;
                            requestPayInfo();
                            if (payCallback != null) {
                                payCallback.onPayError(response.code);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            ToastUtils.show(getActivity(), ErrorMapper.toCustomException(e).getMessage());
                            if (payCallback != null) {
                                payCallback.onPayCancel();
                            }
                        }
                    });
        } else {
            requestPayInfo();
        }
    }

    public void updatePayInfo(boolean wxPay, String tradeNo, List<SearchQuery> goodsList, String addressId,
                              String couponCode, String amount) {
        applyPayInfo(wxPay, tradeNo, goodsList, addressId, couponCode, amount, false);
    }

    /**
     * Needs tradeNo set. WeChat fetches the signed request fields, and Alipay fetches a record
     * whose title is passed as the order string; both report onPayCancel on error.
     */
    public final void requestPayInfo() {
        if (wxPay) {
            payApi.getWxPayParams(tradeNo).subscribe(new SingleObserver<WxPayParams>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(WxPayParams payParams) {
                    hideLoading();
                    payWithWxPay(payParams);

                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    ToastUtils.show(getActivity(), ErrorMapper.toCustomException(e).getMessage());
                    if (payCallback != null) {
                        payCallback.onPayCancel();
                    }
                }
            });
        } else {
            payApi.getRecord(tradeNo).subscribe(new SingleObserver<RecordItem>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(RecordItem info) {
                    hideLoading();
                    payWithAlipay(info.title);
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    ToastUtils.show(getActivity(), ErrorMapper.toCustomException(e).getMessage());
                    if (payCallback != null) {
                        payCallback.onPayCancel();
                    }
                }
            });
        }
    }

    public void payWithAlipay(String orderInfo) {
        // 调起支付宝
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayFragment.this.getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                AlipayResult alipayResult = new AlipayResult(result);
                resultHandler.obtainMessage(PAY_ALIPAY, alipayResult).sendToTarget();
            }
        });
    }

    public void payWithWxPay(WxPayParams payParams) {
        PayReq req = new PayReq();
        req.appId = payParams.appId;

        req.partnerId = payParams.partnerId;
        req.prepayId = payParams.prepayId;
        req.nonceStr = payParams.nonceStr;
        req.timeStamp = payParams.timeStamp;
        req.packageValue = payParams.packageValue;
        req.sign = payParams.sign;
        req.signType = payParams.signType;
        // Launches only while the activity is alive. The listener is added before sendReq so a
        // fast callback is not missed, and WX is set only when the request was accepted, so a
        // refused send reports a cancel instead.
        if (getActivity() != null && !getActivity().isFinishing()) {

            WxApiProvider.addListener(PayFragment.this);
            boolean result = WxApiProvider.getApi().sendReq(req);
            if (!result) {
                if (payCallback != null) {
                    payCallback.onPayCancel();
                }
                ToastUtils.show(getActivity(), "发起支付失败");
            } else {
                addPayState(PAY_STATE_WX);
            }
        }
    }

    public final void showSuccessDialog(boolean show, String url) {
        // A null amount shows "0.00"; any other amount goes through MoneyFormatter.
        String money = amount == null ? "0.00" : MoneyFormatter.format(amount);
        // A new dialog is built on each call. Every button except the image click reports
        // onPaySuccess after its navigation, and close opens the order details only when an
        // orderId is known.
        PaySuccessDialog paySuccessDialog = new PaySuccessDialog(getActivity(), money, new PaySuccessDialog.PaySuccessCallback() {

            @Override
            public void onClose() {
                if (orderId != null) {
                    Intent intent = new Intent(getActivity(), SelfOrderDetailsActivity.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                }
                if (payCallback != null) {
                    payCallback.onPaySuccess();
                }
            }

            @Override
            public void onImageClick() {
                OrderNavigation.openLink(getActivity(), url);
            }

            @Override
            public void onShare() {
                OrderNavigation.openOrderCenter(getActivity(), null);
                if (payCallback != null) {
                    payCallback.onPaySuccess();
                }
            }

            @Override
            public void onBuy() {
                Intent intent = new Intent(getActivity(), BshZiYingActivity.class);
                startActivity(intent);
                if (payCallback != null) {
                    payCallback.onPaySuccess();
                }
            }
        });
        paySuccessDialog.setCancelable(false);
        paySuccessDialog.setCanceledOnTouchOutside(false);
        paySuccessDialog.setShowFree(show);
        paySuccessDialog.show();
    }

    /**
     * Reached after a non-failure SDK result or a paid order check. The pending fail dialog is
     * dismissed, the caller is told the payment is pending and QUERY_STATUS is cleared before the
     * request. Both outcomes show the success dialog; a failed status request only hides the extra
     * content and image link.
     */
    public void queryPayStatus() {
        if (failDialog != null && failDialog.isShowing()) {
            failDialog.dismiss();
        }
        if (payCallback != null) {
            payCallback.onPayPending();
        }
        clearPayFlag(PAY_STATE_QUERY_STATUS);
        showLoading(null);
        payApi.getPayStatus().subscribe(
                new SingleObserver<PayStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(PayStatus payStatus) {
                        hideLoading();
                        showSuccessDialog(payStatus.enabled, payStatus.title);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showSuccessDialog(false, null);
                    }
                }
        );
    }

    public boolean isWxPayCancel(int errCode) {
        return errCode == BaseResp.ErrCode.ERR_COMM || errCode == BaseResp.ErrCode.ERR_USER_CANCEL;
    }

    public boolean isAlipaySuccess(String resultStatus) {
        return "9000".equals(resultStatus);
    }

    public boolean isAlipayCancel(String resultStatus) {
        return "8000".equals(resultStatus)
                || "4000".equals(resultStatus)
                || "6001".equals(resultStatus);
    }

    public final void checkOrderPaid() {
        // This loading dialog can be dismissed by the user, unlike the one shown by the
        // single-argument overload.
        showLoading(null, true);
        payApi.check(orderId).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                hideLoading();
                // A paid order moves on to queryPayStatus; an unpaid order or an error shows the
                // fail dialog but leaves QUERY_STATUS set, so the next onResume checks again.
                if (aBoolean) {
                    clearPayFlag(PAY_STATE_QUERY_STATUS);
                    queryPayStatus();
                } else {
                    showFailDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                showFailDialog();
            }
        });
    }

    public void showLoading(String loadingText) {
        showLoading(loadingText, false);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(String loadingText, boolean cancelOutside) {
        Activity act = getActivity();
        // Skips the dialog when there is no live activity, so late callbacks after leaving the
        // screen do nothing here.
        if (act == null || act.isFinishing() || act.isDestroyed()) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setLoadingText(loadingText);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Set after showing on every call, so cancelability follows the most recent caller even
        // when the dialog was already visible.
        loadingDialog.setCancelable(cancelOutside);
        loadingDialog.setCanceledOnTouchOutside(cancelOutside);
    }

    public PayFailDialog failDialog;

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public boolean isWxPay() {
        return wxPay;
    }
}
