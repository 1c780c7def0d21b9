/*
 * Shows the detail of one month-card payment order. The order id comes from the fragment arguments
 * or saved state and is requested from ParkApi.renewOrderDetail; the returned
 * MonthCardPayOrderBean fills the text views. The id is kept in the orderId field so the reload
 * button and onSaveInstanceState reuse it, and disposable holds the running request until
 * onDestroy disposes it. Tapping the contact row offers to dial the parking lot's phone, and
 * tapping the order number copies it to the clipboard.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.park.api.ApiServiceHolder;
import app.park.api.ParkApi;
import ui.tophint.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordavo.mobile.R;
import com.lordavo.mobile.business.bratedex.BrateDexException;
import com.lordavo.mobile.modules.parklot.bean.MonthCardPayOrderBean;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.ClipboardUtils;
import com.lordavo.mobile.utils.LifecycleUtils;
import com.lordavo.mobile.utils.RxUtils;
import com.lordavo.mobile.utils.TextViewUtils;
import com.lordavo.mobile.utils.ViewUtils;
import com.lordavo.mobile.widget.dialog.PromptDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;


import rx.RxErrorTransformer;

/**
 * 月卡缴费订单详情
 */
@Route(path = "/parkLot/monthCard/oder")
public class MonthCardPayOrderDetailFragment extends ParkingBaseFragment {
    @BindView(R.id.ddp_fragment_month_pay_monthcard_parklot_name)
    public TextView mTvParkLotName;
    @BindView(R.id.ddp_fragment_month_pay_monthcard_parking_state)
    public TextView mTvParkingState;
    @BindView(R.id.ddp_fragment_month_pay_monthcard_cost)
    public TextView mTvCardCost;
    @BindView(R.id.ddp_fragment_month_pay_rmb)
    public TextView mTvMoneyUnit;
    @BindView(R.id.ddp_fragment_month_pay_monthcard_amount)
    public TextView mTvCardAmount;
    @BindView(R.id.ddp_fragment_month_pay_discount_amout)
    public TextView mTvDiscountAmount;
    @BindView(R.id.ddp_fragment_month_pay_plate)
    public TextView mTvCarNumber;
    @BindView(R.id.ddp_fragment_month_pay_orderNumber)
    public TextView mTvOrderNum;
    @BindView(R.id.ddp_fragment_month_pay_payTime)
    public TextView mTvPayTime;
    @BindView(R.id.ddp_fragment_month_pay_method)
    public TextView mTvPayWay;
    @BindView(R.id.ddp_fragment_month_pay_month_count)
    public TextView mTvMonthCount;
    @BindView(R.id.ddp_fragment_month_pay_card_begin)
    public TextView mTvCardBegin;
    @BindView(R.id.ddp_fragment_month_pay_card_end)
    public TextView mTvCardEnd;
    @BindView(R.id.ddp_fragment_month_pay_contact)
    public TextView mTvContact;
    @BindView(R.id.ddp_fragment_month_pay_order_msg_content)
    public View mContentView;

    /**
     * Latest detail request; each loadOrderDetail call replaces it.
     */
    public Disposable disposable;
    public String orderId;
    /**
     * Parking lot phone from the last loaded order; until a load succeeds it is unset, and the
     * contact tap does nothing.
     */
    public String phoneNumber;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ddp_fragment_month_pay_order_msg, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The id is held in a local and copied into the field only after it passes the empty
        // check.
        String orderId = null;
        Bundle args = this.getArguments();
        if (args != null) {
            orderId = args.getString("orderId");
        }

        // A saved id overrides the argument; if the bundle lacks the key, getString falls back to
        // the current value of the field.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("orderId", this.orderId);
        }
        // With no id nothing can be loaded, so the host activity is closed before any view setup.
        if (TextUtils.isEmpty(orderId)) {
            getActivity().finish();
            return;
        }
        ViewUtils.applyLightPressAlpha(mTvContact);
        TextViewUtils.applyFont(mTvMoneyUnit);
        TextViewUtils.applyFont(mTvCardCost);

        this.orderId = orderId;
        mAbnormalController.setContentView(mContentView);
        mAbnormalController.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated reload taps reported as fast clicks by ClickUtils are ignored. The id
                // is read from the field, which initData set before registering this listener.
                if (ClickUtils.isFastClick(-1, 500L))
                    return;
                loadOrderDetail(MonthCardPayOrderDetailFragment.this.orderId);
            }
        });
        loadOrderDetail(orderId);
    }

    public void loadOrderDetail(String orderId) {
       // The loading indicator is shown first and hidden in the callback on both success and
       // error. The request is bound to the fragment's DESTROY event. singleOrError makes the
       // stream succeed only when it emits exactly one item; an empty stream ends as an error in
       // the callback.
       showLoading(null, true);
       disposable = ApiServiceHolder.getInstance().getService(ParkApi.class).renewOrderDetail(orderId)
                .compose(RxUtils.flowableIoToMain())
                .compose(RxErrorTransformer.errorHandler())
                .onErrorResumeNext(autoHandleFlowableErrorView())
                .compose(LifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY))
                .singleOrError()
                .subscribe(
                        (data, throwable) -> {
                            hideLoading();
                            if (throwable == null) {
                                onOrderDetail(data);
                                return;
                            }
                            BrateDexException exception = BrateDexException.handleErrorMessage(throwable);
                            // A toast is shown only when the error maps to a BrateDexException.
                            if (exception != null) {
                                ToastUtils.showRedTipShort(getActivity(), exception.getMessage());
                            }
                        }
                );
    }

    /**
     * Amounts are divided by 100, shown with two decimals in the default locale, and the card
     * amount is pay plus discount. For example, payAmount 12000 and discountAmount 500 give cost
     * "120.00", card amount "125.00" and discount "5.00".
     */
    public void onOrderDetail(MonthCardPayOrderBean order) {
        hideAbnormalView();
        phoneNumber = order.parkingPhone;
        mTvParkLotName.setText(order.parkingName);
        mTvCarNumber.setText(order.vehicleNumber);
        mTvCardCost.setText(String.format("%.2f", order.payAmount / 100f));
        mTvCardAmount.setText(String.format("%.2f", (order.payAmount + order.discountAmount) / 100f));
        mTvDiscountAmount.setText(String.format("%.2f", order.discountAmount / 100f));
        mTvOrderNum.setText(order.orderNo);
        mTvPayTime.setText(order.payTime);
        mTvPayWay.setText(order.payActionTypeDesc);
        mTvMonthCount.setText(order.parkingTimeDesc);
        mTvCardBegin.setText(order.beginTime);
        mTvCardEnd.setText(order.endTime);
    }

    /**
     * Returns true whatever has been loaded.
     */
    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initData when the fragment is recreated, so the same order is loaded again.
        outState.putString("orderId", this.orderId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the request if it is still running when the fragment is destroyed.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @OnClick(R.id.ddp_fragment_month_pay_contact)
    public void onClickContact() {
        // 弹框提示拨打电话
        final String phone = this.phoneNumber;
        if (TextUtils.isEmpty(phone))
            return;
        new PromptDialog(getActivity())
                .setDialogTitle(null)
                .setNegativeTextColor(getResources().getColor(R.color.ddp_color_primary_text))
                .setContent(phone)
                .setPositiveButton(R.string.ddp_text_call, new PromptDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View v) {
                        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in
                        // instead of placing the call directly.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).show();
    }

    @OnClick({R.id.ddp_fragment_month_pay_orderNumber, R.id.ddp_fragment_month_pay_ordernumber_name})
    public void onClickOrderNumber() {
        // The number is read from the view and trimmed, so an empty or whitespace-only number
        // copies nothing; this handler serves both the number and its label.
        String orderNumber = mTvOrderNum.getText().toString().trim();
        if (TextUtils.isEmpty(orderNumber))
            return;
        ClipboardUtils.copyToClipboard(getActivity(), orderNumber);
        ToastUtils.showBrandTipShort(getActivity(), R.string.ddp_text_copy_success);
    }
}
