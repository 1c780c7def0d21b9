/*
 * Shared payment flow for fragments that pay bills. A subclass loads the pay config;
 * showPayChannel then opens the channel dialog, channelListener passes the choice to the
 * subclass's doPay, and PlatformPayObserver stores the returned orderId and opens the payment URL.
 * On each resume an unfinished order is checked again through loadPayDetail, and PayDetailObserver
 * handles the status. orderId and payDialog are shared state that both observers read and write.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import android.app.Dialog;
import android.text.TextUtils;

import authdialog.AuthDialogs;

import com.lordavo.mobile.business.bratedex.model.PlatformPayConfig;
import com.lordavo.mobile.business.pay.dialog.PayChannelDialog;
import com.lordavo.mobile.business.pay.dialog.PayResultDialogFactory;
import com.lordavo.mobile.modules.propertypay.PropertyPayBaseFragment;
import com.lordavo.mobile.modules.propertypay.viewmodel.BaseViewModel;
import com.lordavo.mobile.modules.propertypay.viewmodel.PayViewModel;
import com.lordavo.mobile.widget.dialog.PromptDialog;

import pay.wechat.ShopInitializer;

public abstract class PayBaseFragment extends PropertyPayBaseFragment {
    /**
     * A subclass must assign this before calling observeViewModel, or the pay observers are not
     * attached.
     */
    public PayViewModel payViewModel;
    /**
     * Retry prompt created by PayDetailObserver; dismissPayDialog(true) drops it so that a new one
     * is built.
     */
    public Dialog payDialog;
    /**
     * Set when a payment URL is opened and cleared on success or on status 3; while it is
     * non-empty, onResume checks the order status.
     */
    public String orderId;

    public abstract void doPay(String payMethodId);

    public PayChannelDialog.ChannelCallback channelListener = new PayChannelDialog.ChannelCallback() {
        @Override
        public void onChannelSelected(Dialog dialog, int payMethod) {
            // 微信支付
            if (1 == payMethod && !isWxInstalled()) {
                AuthDialogs.showInstallWxDialog(getActivity(), null);
                return;
            }
            // The channel is passed as a decimal string; for example, 1 becomes "1".
            doPay(String.valueOf(payMethod));
        }
    };

    @Override
    public void observeViewModel(BaseViewModel viewModel, boolean observeStateViewChange) {
        super.observeViewModel(viewModel, observeStateViewChange);
        // Other view models get only the base observation, so the pay observers are bound to
        // payViewModel alone.
        if (viewModel != payViewModel) {
            return;
        }
        payViewModel.payConfigLiveData.observe(this, this::showPayChannel);
        PlatformPayObserver platformPayObserver = new PlatformPayObserver();
        platformPayObserver.fragment = this;
        payViewModel.payDataLiveData.observe(this, platformPayObserver);
        PayDetailObserver payDetailObserver = new PayDetailObserver();
        payDetailObserver.fragment = this;
        payViewModel.getPayDetailLiveData().observe(this, payDetailObserver);
    }

    public void showPayChannel(PlatformPayConfig payConfig) {
        PayChannelDialog dialog = new PayChannelDialog(getActivity());
        // Each channel is shown only when its config flag allows it.
        dialog.setShowAliPay(payConfig.aliPay);
        dialog.setShowWXPay(payConfig.wxPay);
        dialog.setChannelCallback(channelListener);
        dialog.show();
    }

    /**
     * true also drops the reference, so the next status 2 builds a fresh dialog; false keeps it
     * for reuse.
     */
    public void dismissPayDialog(boolean disMissPayid) {
        if (payDialog != null) {
            if (payDialog.isShowing()) {
                payDialog.dismiss();
            }

            if (disMissPayid) {
                payDialog = null;
            }
        }
    }

    public boolean isWxInstalled() {
        if (getActivity() == null) {
            // With no activity, WeChat is reported as not installed.
            return false;
        }
        return ShopInitializer.getApi().isWXAppInstalled();
    }

    public PromptDialog createPromptDialog(PromptDialog.OnButtonClickListener listener) {
        return PayResultDialogFactory.showPayResultDialog(getActivity(), listener, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from the payment app, the prompt is hidden before the status is queried
        // again.
        dismissPayDialog(false);
        if (payViewModel != null && !TextUtils.isEmpty(orderId)) {
            payViewModel.loadPayDetail(orderId);
        }
    }
}
