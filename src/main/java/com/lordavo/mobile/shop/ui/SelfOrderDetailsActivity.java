/*
 * Displays one self-operated order through data binding and handles its actions. The order comes
 * from the intent or, when only an order ID is given, is loaded by SelfOrderViewModel. listType
 * follows the order status and decides what the two action buttons do: pay or confirm receipt, and
 * cancel or show logistics. Payment runs through a headless PayFragment, whose pending callback
 * marks the order as waiting for shipment on screen. A static binding adapter fills in the goods
 * rows.
 */
package com.lordavo.mobile.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.lordavo.mobile.shop.app.StandardShopActivity;
import com.lordavo.mobile.shop.domain.selforder.SelfOrderData;
import com.lordavo.mobile.shop.domain.selforder.SelfOrderGoodData;
import com.lordavo.mobile.shop.pay.fragment.PayFragment;
import com.lordavo.mobile.shop.selforder.viewmodel.SelfOrderViewModel;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfOrderDetailsBinding;
import com.lordavo.mobile.shop.ui.databinding.BshopSelfOrdersDetailItemBinding;
import com.lordavo.mobile.utils.ClickUtils;
import com.lordavo.mobile.utils.ListUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pay.PayCallback;
import payment.PaymentLauncher;
import result.OrderActionResult;
import shop.image.OrderNavigation;
import ui.tophint.ToastUtils;

/**
 *  自营订单详情
 */
public class SelfOrderDetailsActivity extends StandardShopActivity {

    public SelfOrderViewModel viewModel;
    public BshopSelfOrderDetailsBinding binding;
    public int listType;// 1:待付款 2:待发货 3:待收货 4:交易完成
    public SelfOrderData orderData;
    public PayFragment payFragment;
    public String orderId; //订单ID

    @Override
    public int getContentLayoutId() {
        return R.layout.bshop_self_order_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(SelfOrderViewModel.class);
        Intent intent = getIntent();
        if (intent != null){
            listType = intent.getIntExtra("list_type", 0);
            // Both extras may be absent; in that case the order is fetched below by order_id, if
            // one was given.
            orderData = (SelfOrderData) intent.getSerializableExtra("data");
            orderId = intent.getStringExtra("order_id");
        }
        getTopBar().setTitle("订单详情");
        // Binds the layout already inflated as the content container's first child, instead of
        // inflating a new one.
        BshopSelfOrderDetailsBinding detailBinding = DataBindingUtil.bind(getContentContainer().getChildAt(0));
        if (orderData != null){
            detailBinding.setOrder(orderData.setmListType(listType));
        }
        binding = detailBinding;
        viewModel.getActionData().observe(this, new Observer<OrderActionResult>() {
            @Override
            public void onChanged(OrderActionResult result) {
                // Type 1 is confirming receipt and type 2 is cancelling; other types are ignored.
                switch (result.type) {
                    case 1://确认收货
                        if (result.success) {
                            // On success the displayed order switches to list type 4 without
                            // reloading.
                            detailBinding.setOrder(orderData.setmListType(4));//交易完成
                        } else {
                            ToastUtils.showRedTipShort(SelfOrderDetailsActivity.this, "确认收货操作失败，请重试！");
                        }
                        break;
                    case 2://取消订单
                        // Only a failed cancel gets feedback here.
                        if (!result.success) {
                            ToastUtils.showRedTipShort(SelfOrderDetailsActivity.this, "订单取消失败，请重试！");
                        }
                        break;
                }
            }
        });

        viewModel.getDetailData().observe(this, new Observer<SelfOrderData>() {
            @Override
            public void onChanged(SelfOrderData data) {
                // Hides the loader for any result, including null; a null result leaves the
                // current order on screen.
                hideLoading();
                if (data != null){
                    orderData = data;
                    orderData.setmListType(data.status);
                    // The server status drives listType, so the buttons follow the loaded order.
                    listType = orderData.status;
                    detailBinding.setOrder(orderData);
                }
            }
        });

        // Loads from the network only when the intent carried no order but did carry an ID.
        if(orderData == null && !TextUtils.isEmpty(orderId)){
            showLoading("");
            viewModel.loadOrderDetail(orderId);
        }


    }


    /**
     * Click handler. With listType 1 it opens payment; otherwise it shows the confirm-receipt
     * dialog, guarded against fast repeat clicks.
     */
    public void payAndtakeGoods(View v){
        if(listType == 1){
            showPayDialog();
        }else{
            if(!ClickUtils.isFastClick()){
                viewModel.showConfirmReceiptDialog(this, String.valueOf(orderData.order_id));
            }
        }
    }

    /**
     * Click handler. With listType 1 it cancels the order; otherwise it opens the logistics view
     * chosen by deli_type.
     */
    public void removeOrderAndLookLogistics(View v){
        if (!ClickUtils.isFastClick()){
            if (listType == 1){
                //取消订单
                viewModel.applyAction(String.valueOf(orderData.order_id), "0");
            } else {
                //物流信息
                int deliv_type = orderData.deli_type;
                // Delivery types 1, 2 and 3 each open a different view; any other value does
                // nothing.
                if (deliv_type == 1) {
                    OrderNavigation.showExpressLogistics(orderData.deli_number, orderData.deli_name, orderData.deli_time);
                } else if (deliv_type == 2){
                    OrderNavigation.showDeliveryTime(orderData.deli_time);
                } else if (deliv_type == 3){
                    OrderNavigation.showOtherLogistics(orderData.deli_number, orderData.deli_name, orderData.deli_time);
                }
            }
        }

    }


    public void bindPayCallback(PayFragment payFragment) {
        payFragment.setPayCallback(new PayCallback() {
            @Override
            public void onPayCancel() {

            }

            @Override
            public void onPayPending() {
                // A pending payment moves the order to status 2 on screen without reloading, and
                // fills in the pay type and time locally.
                orderData.status = 2;
                orderData.setmListType(2);
                listType = orderData.status;
                // The pay type is one of two fixed labels, chosen by isWxPay.
                orderData.pay_type = payFragment.isWxPay() ? "微信" : "支付宝";
                // Uses the current device time in the form yyyy-MM-dd HH:mm:ss.
                orderData.pay_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                binding.setOrder(orderData);
            }

            @Override
            public void onPayClosed() {
                // Closing the payment flow closes this screen too.
                finish();
            }

            @Override
            public void onPaySuccess() {
            }

            @Override
            public void onPayError(String detailMessage) {

            }
        });
    }


    public final void showPayDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // Reuses a fragment restored under the "PayFragment" tag and rebinds the callback so it
        // reports to this activity instance.
        if (payFragment == null) {
            payFragment = (PayFragment) fm.findFragmentByTag("PayFragment");
            if (payFragment != null)
                bindPayCallback(payFragment);
        }
        if (payFragment == null) {
            payFragment = new PayFragment();
            bindPayCallback(payFragment);
            // Added without a view and found only by its tag.
            fm.beginTransaction().add(payFragment, "PayFragment").commit();
        }
        // Drops the first character of showAllYonngjin, so a string such as "¥9.90" is passed on
        // as "9.90".
        String tempAmount = orderData.showAllYonngjin().substring(1);
        PaymentLauncher.startPay(this, orderData.order_number, tempAmount, payFragment);
    }


    @BindingAdapter("goodItems")
    public static void bindGoodItems(LinearLayout linearLayout, ArrayList<SelfOrderGoodData> orderShopGoodsItems) {
        // A null or empty list returns before removeAllViews, so any earlier rows stay in place.
        if (ListUtils.getListSize(orderShopGoodsItems) <= 0) return;
        linearLayout.removeAllViews();

        LayoutInflater layoutInflater = (LayoutInflater) (linearLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        for (SelfOrderGoodData good : orderShopGoodsItems) {
            // Inflated without a parent; the layout params are set when it is added below.
            ConstraintLayout child = (ConstraintLayout) layoutInflater.inflate(R.layout.bshop_self_orders_detail_item, null, false);
            BshopSelfOrdersDetailItemBinding goodsItemBinding = DataBindingUtil.bind(child);
            goodsItemBinding.setGood(good);
            linearLayout.addView(goodsItemBinding.getRoot(), new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            ));

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        // Opens the tapped good by its goods_id, guarded against fast repeat
                        // clicks.
                        OrderNavigation.openGoodsDetail(goodsItemBinding.getRoot().getContext(), String.valueOf(good.goods_id), 1);
                    }
                }
            });
        }

    }

}
