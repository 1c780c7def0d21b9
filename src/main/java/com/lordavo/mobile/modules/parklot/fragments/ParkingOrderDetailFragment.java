/*
 * Shows one parking order in a mode chosen by the injected state. States 1 and 3 load an existing
 * order by id and fill the detail fields. State 2 shows a pending payment built from the injected
 * parkingInfo and asks the view model to pay it. initData injects the arguments, checks that the
 * mode has what it needs, then calls observeViewModel, which wires a different set of LiveData for
 * each mode. In payment mode, onResume requests payment on every resume and a one-minute handler
 * message repeats while state is 2. The step LiveData drives a dialog kept in the dialog field
 * and, on success, moves to the detail screen.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import com.lordavo.mobile.R;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.search.NullGuard;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.modules.parklot.utils.TimerTool;
import com.lordavo.mobile.modules.parklot.viewmodel.ParkingOrderDetailViewModel;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.ClipboardUtils;

import toast.ToastUtils;

import com.lordavo.mobile.modules.parklot.bean.PayBean;
import com.lordavo.mobile.modules.parklot.bean.ParkingPayOrderBean;
import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;

@Route(path = "/parkLot/order/detail")
public class ParkingOrderDetailFragment extends ParkingDetailFragment {
    public ParkingOrderDetailViewModel viewModel;
    public VehicleParkingInfo parkingInfo;
    /**
     * The default of 3 means detail mode, so an orderId argument alone is enough to open a detail
     * screen.
     */
    public int state = 3;
    public String orderId;
    public TimerTool timer;
    /**
     * Holds whichever dialog the step observer last showed, so a later step can dismiss it or
     * avoid stacking a second one.
     */
    public Dialog dialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Injection runs after super.initData and before any check, because the checks read state
        // and orderId from the arguments.
        ARouter.getInstance().inject(this);
        // The view model is created before the guards, so viewModel is non-null even when the
        // screen finishes early and onResume still reaches loadOrder.
        viewModel = ViewModelProviders.of(this).get(ParkingOrderDetailViewModel.class);
        // With the default state 3 and no orderId argument, the screen closes here.
        if (isDetailMode() && orderId == null) {
            getActivity().finish();
            return;
        }
        // Any state other than 1, 2 or 3 also closes the screen, so the code below runs in detail
        // mode or for a pending order payment.
        if (!isDetailMode() && state != 2) {
            getActivity().finish();
            return;
        }

        if (isDetailMode()) {
            // Detail mode shows the state first, then requests the order; the getDetail observer
            // fills the fields when the order arrives.
            updateParkingState(state);
            viewModel.loadDetail(orderId);
        } else {
            onParkingInfo(parkingInfo);
            if (state == 2) {
                // This queues the first one-minute message; handleFragmentMessage queues the same
                // message again while state stays 2.
                handler.sendEmptyMessageDelayed(WHAT, 60000L);
            }
        }
        observeViewModel();
    }


    public void observeViewModel() {
        if (isDetailMode()) {
            // The scroll view is the content that the abnormal controller swaps with its error
            // view. The reload button requests the same orderId again.
            mAbnormalController.setContentView(mScrollView);
            mAbnormalController.setOnReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reload runs only when ClickUtils.shakeView(-1, 500L) returns false.
                    if (!ClickUtils.shakeView(-1, 500L)) {
                        viewModel.loadDetail(orderId);
                    }
                }
            });
            viewModel.getDetail().observe(this, new Observer<ParkingPayOrderBean>() {
                @Override
                public void onChanged(ParkingPayOrderBean parkingOrderDetail) {
                    onOrderDetail(parkingOrderDetail);
                }

                public void onOrderDetail(ParkingPayOrderBean orderDetail) {
                    mTvParkLotName.setText(orderDetail.parkingName);
                    mTvCarNumber.setText(orderDetail.vehicleNumber);
                    mTvEntryTime.setText(orderDetail.enterTime);
                    mTvPayTime.setText(orderDetail.payTime);
                    mTvOrderNum.setText(orderDetail.orderNo);
                    mTvPayWay.setText(orderDetail.payActionTypeDesc);
                    // Worked example: a payAmount of 1250 becomes 12.5f and is shown as 12.50. The
                    // decimal separator follows the default locale.
                    mTvParkLotCost.setText(String.format("%.2f", orderDetail.payAmount / 100f));
                }
            });
            // The loaded flag decides whether the content or the error view is shown, through
            // updateAbnormalView.
            viewModel.getLoaded().observe(this, this::updateAbnormalView);
        } else {
            viewModel.getFee().observe(this, new Observer<VehicleParkingInfo>() {
                @Override
                public void onChanged(VehicleParkingInfo parkingMonthInfo) {
                    onParkingMonthInfo(parkingMonthInfo);
                }

                public void onParkingMonthInfo(VehicleParkingInfo monthInfo) {}
            });

            observeOrderEvents();
        }
        viewModel.getLoading().observe(this, this::updateLoading);
        viewModel.getMessage().observe(this, this::showToast);
    }

    private void updateAbnormalView(Boolean aBoolean) {
        // A null value leaves the view as it is; true hides the abnormal view and false shows the
        // error view.
        if (aBoolean != null) {
            if (aBoolean) {
                hideAbnormalView();
            } else {
                showErrorView();
            }
        }
    }

    private void updateLoading(Boolean isDetailLoading) {
        if (isDetailLoading != null) {
            if (isDetailLoading) {
                // The detail-mode flag is passed on to the base showLoading; a null value is
                // ignored.
                showLoading(null, isDetailMode());
            } else {
                hideLoading();
            }
        }
    }

    /**
     * 点击了查看联系车场
     */
    @Override
    public void onClickContact() {
        // Nothing happens until the detail has loaded. ACTION_DIAL opens the dialer with the
        // number filled in and does not place the call.
        if (viewModel.getDetail().getValue() != null) {
            String phone = viewModel.getDetail().getValue().parkingPhone;
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    public void onParkingInfo(VehicleParkingInfo parkingMonthInfo) {
        // A null info leaves the fields unchanged; only the name, car number and entry time are
        // filled in payment mode.
        if (parkingMonthInfo != null) {
            mTvParkLotName.setText(parkingMonthInfo.parkingName);
            mTvCarNumber.setText(parkingMonthInfo.vehicleNumber);
            mTvEntryTime.setText(parkingMonthInfo.enterTime);
        }
    }

    private static final int WHAT = 0;

    @Override
    public void handleFragmentMessage(Message msg) {
        // Each handled message while state is 2 queues WHAT again after 60000 ms. The cycle goes
        // on until onDestroy or step 3 removes the pending messages.
        if (state == 2) {
            isDetailMode();
            handler.sendEmptyMessageDelayed(WHAT, 60000L);
        }
    }

    @OnClick({R.id.tv_order_num, R.id.tv_order_num_label})
    public void onClickOrderNumber() {
        // The trimmed text is copied; empty text or a detached fragment does nothing.
        String orderNumber = mTvOrderNum.getText().toString().trim();
        if (!TextUtils.isEmpty(orderNumber) && getActivity() != null) {
            ClipboardUtils.copyToClipboard(getActivity(), orderNumber);
            ToastUtils.showTextRes(getActivity(), R.string.order_copy_right);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.refresh();
            timer = null;
        }
        // Pending WHAT messages are dropped so none reach the fragment after it is destroyed.
        handler.removeMessages(WHAT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // In payment mode, every resume asks the view model to pay again for the current orderId.
        loadOrder(false);
    }

    public void loadOrder(boolean cache) {
        // This runs only in payment mode with an orderId. Step 3 clears orderId, so after a
        // finished payment, later resumes and dialog actions do nothing.
        if (orderId != null && !isDetailMode()){
            viewModel.pay(orderId);
        }
    }

    // States 1 and 3 show an order that is loaded by its id.
    public boolean isDetailMode() {
        return state == 3 || state == 1;
    }

    public void refreshView() {}

    private void onPaymentEvent(PayBean payEvent) {}


    public static void dispatchPaymentEvent(ParkingOrderDetailFragment fragment, PayBean payEvent) {
        fragment.onPaymentEvent(payEvent);
    }

    private void onRefundEvent(VehicleParkingInfo closeEvent) {}

    public static void dispatchRefundEvent(ParkingOrderDetailFragment fragment, VehicleParkingInfo closeEvent) {
        fragment.onRefundEvent(closeEvent);
    }

    /**
     * Each static observer class carries the fragment explicitly and forwards every value through
     * the static dispatch methods.
     */
    private static class PaymentObserver implements Observer<PayBean> {
        private ParkingOrderDetailFragment fragment;

        PaymentObserver(ParkingOrderDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(PayBean parkingPayEvent) {
            dispatchPaymentEvent(fragment, parkingPayEvent);
        }
    }

    private static class RefundObserver implements Observer<VehicleParkingInfo> {
        private ParkingOrderDetailFragment fragment;

        RefundObserver(ParkingOrderDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(VehicleParkingInfo closeEvent) {
            dispatchRefundEvent(fragment, closeEvent);
        }
    }

    private static class LoadingObserver implements Observer<String> {
        private ParkingOrderDetailFragment fragment;

        LoadingObserver(ParkingOrderDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onChanged(String msg) {
            // An empty or null tip hides the loading view; any other text is shown as the loading
            // message.
            if (TextUtils.isEmpty(msg)) {
                fragment.hideLoading();
            } else {
                fragment.showLoading(msg);
            }
        }
    }

    private void showToast(final String msg) {
        ToastUtils.showText(getActivity(), msg);
    }

    public final void observeOrderEvents() {
        // All four LiveData are tied to this fragment's lifecycle, so their observers are removed
        // when it is destroyed.
        viewModel.getOrder().observe(this, new PaymentObserver(this));
        viewModel.getPayResult().observe(this, new RefundObserver(this));
        viewModel.getTip().observe(this, new LoadingObserver(this));
        viewModel.getStep().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer resultCode) {
                if (resultCode != null) {
                    switch (resultCode) {
                        // Step 1 closes any dialog and reopens the same order as a detail screen
                        // with state 1, so the new screen loads it by id.
                        case 1:
                            Dialog old = dialog;
                            if (old != null && old.isShowing()) {
                                dialog.dismiss();
                            }
                            dialog = null;
                            if (orderId != null) {
                                Postcard card = ARouter.getInstance().build("/parkLot/fragment/container")
                                        .withString("path", "/parkLot/order/detail")
                                        .withString("orderId", orderId)
                                        .withInt("state", 1)
                                        .withTransition(2130772014, 2130772014);
                                navigate(card, true);
                            }
                            break;
                        case 2:
                            // Step 2 shows a confirm dialog unless one is already on screen. The
                            // dialog's action calls loadOrder, which asks to pay again.
                            if (dialog != null && dialog.isShowing()) {
                                break;
                            }
                            dialog = showConfirmDialog(this::onDialogAction, null);
                            break;
                        case 3:
                            // Step 3 ends payment mode. orderId is cleared so resumes stop paying,
                            // pending minute messages are removed, and a dialog for the view
                            // model's order number takes the dialog slot.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            orderId = null;
                            handler.removeMessages(WHAT);
                            dialog = showOrderDetailDialog(viewModel.getOrderNo(), 1);
                            break;
                    }
                }
            }

            // Retries payment through loadOrder for the current orderId.
            private void onDialogAction(Dialog dialog, View v) {
                loadOrder(true);
            }
        });
    }

    static class DefaultCountDownCallBack extends TimerTool.SimpleCountDownCallBack {
    }
}
