/*
 * Shows the fee for a car leaving a parking lot and lets the user pay or open the gate. initData
 * injects the parking info, wires the view model's LiveData to observers, then draws the info.
 * With money owed, onPay offers pay channels, and the resulting order opens its pay URL outside
 * the app. Each resume then asks that order's status, and the step values drive a confirm dialog,
 * the order detail dialog or navigation to the order detail page. With nothing owed, onPay asks
 * the view model to open the gate.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.modules.parklot.viewmodel.OutParkViewModel;

import com.lordavo.mobile.modules.parklot.bean.PayBean;
import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;
import com.lordavo.mobile.modules.parklot.utils.TimerTool;
import com.lordavo.mobile.modules.parklot.widget.PayChannelDialog;

import toast.ToastUtils;

/**
 * Reached with a JSON "data" argument holding the parking info. Views such as mBtnSubmit, the
 * handler and the dialog helpers come from ParkingDetailFragment.
 */
@Route(path = "/parkLot/out/confirm")
public class ParkingOutConfirmFragment extends ParkingDetailFragment {

    public OutParkViewModel viewModel;
    /**
     * Set by openPayPage. While it is non-null each resume polls the order. Step 3 clears it.
     */
    public String orderId;
    /**
     * The single dialog shown for the order flow. Each step handler dismisses or checks it, so
     * dialogs do not stack.
     */
    public Dialog confirmDialog;
    public VehicleParkingInfo mParkingInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Must run before the null check, because it fills mParkingInfo from the "data" argument.
        ARouter.getInstance().inject(this);
        // Without parking info there is nothing to show or pay, so the host activity closes and no
        // observers are wired.
        if (mParkingInfo == null) {
            getActivity().finish();
            return;
        }
        viewModel = ViewModelProviders.of(this).get(OutParkViewModel.class);
        // Each observer gets its fragment before observe is called, since a LiveData holding a
        // value may call onChanged right away.
        ParkingInfoObserver fee = new ParkingInfoObserver();
        fee.fragment = this;
        viewModel.getFee().observe(this, fee);
        ParkingOutConfirmFragment$2 gate = new ParkingOutConfirmFragment$2();
        gate.fragment = this;
        viewModel.getLoaded().observe(this, gate);
        LoadingObserver tip = new LoadingObserver();
        tip.fragment = this;
        viewModel.getTip().observe(this, tip);
        OrderStateObserver step = new OrderStateObserver();
        step.fragment = this;
        viewModel.getStep().observe(this, step);
        // A created pay order opens its pay page.
        viewModel.getOrder().observe(this, this::openPayPage);
        viewModel.getMessage().observe(this, message -> ToastUtils.show(getActivity(), message));
        // Later fee updates reach the same method through ParkingInfoObserver.
        showParkingInfo(mParkingInfo);
    }

    /** The pay order is kept so that each resume asks its status; its pay page opens outside. */
    public void openPayPage(PayBean order) {
        orderId = order.orderId;
        // The payUrl goes to whichever app handles ACTION_VIEW. If no app handles it,
        // startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(order.payUrl)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume orderId is still null and nothing is asked. On return from the pay
        // page the order's status is queried.
        requestOrder(false);
    }
    /**
     * True when parkingMoney <= 0, which turns the submit button into a gate request. Every
     * showParkingInfo call recomputes it.
     */
    public boolean submitting;

    @Override
    public void onPay() {
        if (submitting) {
            // Disabled until the gate result arrives. ParkingOutConfirmFragment$2 re-enables it
            // only on failure.
            mBtnSubmit.setEnabled(false);
            viewModel.openGate(mParkingInfo);
            return;
        }
        PayChannelDialog dialog = new PayChannelDialog(getActivity());
        // The chosen channel type and the parking order start the payment. The PayBean that
        // results arrives on getOrder and reaches openPayPage.
        dialog.setChannelCallback((channelDialog, type) -> viewModel.payTempStop(mParkingInfo.parkingOrder, type));
        dialog.show();
    }

    public final void requestOrder(boolean submit) {
        // With no pay order yet there is nothing to query.
        if (orderId != null)
            viewModel.pay(orderId);
    }

    public void showParkingInfo(VehicleParkingInfo parkingInfo) {
        mParkingInfo = parkingInfo;
        mTvParkLotName.setText(parkingInfo.parkingName);
        mTvCarNumber.setText(parkingInfo.vehicleNumber);
        mTvEntryTime.setText(parkingInfo.enterTime);
        // keepTime is in minutes. For example, 90 minutes times 60000 is 5,400,000 ms for the
        // countdown formatter.
        mTvParkingTime.setText(TimerTool.formatCountdown(getActivity(), parkingInfo.keepTime * 60000L));
        // Amounts are in cents: 1250 / 100f shows as "12.50".
        mTvDiscountAmount.setText(String.format("%.2f", parkingInfo.discountAmount / 100f));
        mTvParkingAmount.setText(String.format("%.2f", parkingInfo.totalAmount / 100f));
        mTvParkLotCost.setText(String.format("%.2f", parkingInfo.parkingMoney / 100f));
        // nothing left to pay: the submit asks the gate to open
        submitting = parkingInfo.parkingMoney <= 0;
        updateParkingState(2);
    }

    @Override
    public void onClickContact() {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mParkingInfo.parkingPhone)));
    }

    @Override
    public void handleFragmentMessage(Message msg) {
        // Posts message 0 again one minute (60,000 ms) later. Once started, the handler fires
        // every minute until removeMessages(0) runs in onDestroy or on step 3.
        handler.sendEmptyMessageDelayed(0, 1 * 60 * 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending message so the one-minute loop stops with the fragment.
        handler.removeMessages(0);
    }

    /**
     * Raw Observer. Each fee value from getFee is cast to VehicleParkingInfo and redrawn, which
     * also recomputes submitting.
     */
    static class ParkingInfoObserver implements Observer {
        public ParkingOutConfirmFragment fragment;

        public void dispatchParkingInfo(VehicleParkingInfo parkingInfo) {
            fragment.showParkingInfo(parkingInfo);
        }

        @Override
        public void onChanged(Object parkingInfo) {
            dispatchParkingInfo((VehicleParkingInfo) parkingInfo);
        }
    }

    static class LoadingObserver implements Observer<String> {
        public ParkingOutConfirmFragment fragment;

        @Override
        public void onChanged(@Nullable String message) {
            // A null or empty tip hides the loading view, and any other text is shown as the
            // loading message.
            if (TextUtils.isEmpty(message)) {
                fragment.hideLoading();
            } else {
                fragment.showLoading(message);
            }
        }
    }

    /**
     * Maps step values from the view model. Value 1 opens the order detail page, 2 asks for
     * confirmation, and 3 shows the order detail dialog. Null and any other value do nothing.
     */
    static class OrderStateObserver implements Observer<Integer> {
        public ParkingOutConfirmFragment fragment;

        private void onDialogConfirm(@NonNull Dialog dialog, View view) {
            // Confirming the dialog queries the current order's status again.
            fragment.requestOrder(true);
        }

        @Override
        public void onChanged(@Nullable Integer type) {
            if (type != null) {
                switch (type) {
                    case 1:
                        if (fragment.confirmDialog != null && fragment.confirmDialog.isShowing()) {
                            fragment.confirmDialog.dismiss();
                        }

                        // Case 1 drops any dialog first. Then, when an order exists, it routes
                        // through the fragment container to the order detail page with state 3.
                        fragment.confirmDialog = null;
                        if (fragment.orderId != null) {
                            Postcard card = ARouter.getInstance().build("/parkLot/fragment/container")
                                    .withString("path", "/parkLot/order/detail")
                                    .withString("orderId", fragment.orderId)
                                    .withInt("state", 3)
                                    .withTransition(2130772014, 2130772014);
                            fragment.navigate(card, true);
                        }
                        break;
                    case 2:
                        if (fragment.confirmDialog != null && fragment.confirmDialog.isShowing()) {
                            // A repeated step 2 while the confirm dialog is showing is ignored, so
                            // only one is open.
                            return;
                        }

                        fragment.confirmDialog = fragment.showConfirmDialog((dialog, view) -> onDialogConfirm(dialog, view), null);
                        break;
                    case 3:
                        if (fragment.confirmDialog != null && fragment.confirmDialog.isShowing()) {
                            fragment.confirmDialog.dismiss();
                        }

                        // Case 3 stops the one-minute loop and forgets orderId, so later resumes
                        // stop polling. It then shows the detail dialog for the view model's order
                        // number.
                        fragment.handler.removeMessages(0);
                        fragment.orderId = null;
                        fragment.confirmDialog = fragment.showOrderDetailDialog(fragment.viewModel.getOrderNo(), 3);
                        break;
                }
            }

        }
    }
}
