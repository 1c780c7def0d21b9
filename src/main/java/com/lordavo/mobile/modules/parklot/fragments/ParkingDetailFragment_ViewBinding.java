/*
 * Connects a ParkingDetailFragment to its inflated layout. The base binding runs first. Then each
 * detail TextView, the pay button, the two constraint Groups, the bottom line, the contact text
 * and the scroll view are looked up by id in the source view and stored in the fragment's fields.
 * The pay button and the contact text get listeners that call onClickPay and onClickContact on the
 * fragment. unbind reverses this: it clears the fragment's fields, detaches the two listeners and
 * then lets the base binding release its own part.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import cn.jy.ad.sdk.R;

import binding.ClickAction;

public class ParkingDetailFragment_ViewBinding extends ParkingBaseFragment_ViewBinding {
    /**
     * The fragment is kept so unbind can reach it. A null value marks the binding as already
     * released.
     */
    public ParkingDetailFragment target;
    /**
     * The raw pay button view is held so unbind can remove its listener.
     */
    public View submitView;
    /**
     * The raw contact view is held for the same reason as submitView.
     */
    public View contactView;

    @UiThread
    public ParkingDetailFragment_ViewBinding(final ParkingDetailFragment target, View source) {
        // The base binding runs first, so the views it binds are in place before this class adds
        // its own.
        super(target, source);

        this.target = target;

        target.mTvParkLotName = binding.ViewFinder.findViewAsType(source, R.id.tv_parking_lot_name, "field 'mTvParkLotName'", TextView.class);
        target.mTvParkingState = binding.ViewFinder.findViewAsType(source, R.id.tv_parking_state, "field 'mTvParkingState'", TextView.class);
        target.mTvParkLotCost = binding.ViewFinder.findViewAsType(source, R.id.tv_parking_lot_cost, "field 'mTvParkLotCost'", TextView.class);
        target.mTvMoneyUnit = binding.ViewFinder.findViewAsType(source, R.id.tv_money_unit, "field 'mTvMoneyUnit'", TextView.class);
        target.mTvParkingAmount = binding.ViewFinder.findViewAsType(source, R.id.tv_parking_amount, "field 'mTvParkingAmount'", TextView.class);
        target.mTvDiscountAmount = binding.ViewFinder.findViewAsType(source, R.id.tv_discount_amount, "field 'mTvDiscountAmount'", TextView.class);
        target.mTvCarNumber = binding.ViewFinder.findViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
        target.mTvEntryTime = binding.ViewFinder.findViewAsType(source, R.id.tv_entry_time, "field 'mTvEntryTime'", TextView.class);
        target.mTvParkingTime = binding.ViewFinder.findViewAsType(source, R.id.tv_parking_time, "field 'mTvParkingTime'", TextView.class);
        target.mTvOrderNum = binding.ViewFinder.findViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mTvPayTime = binding.ViewFinder.findViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
        target.mTvPayWay = binding.ViewFinder.findViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
        target.mTvPayee = binding.ViewFinder.findViewAsType(source, R.id.tv_pay_payee, "field 'mTvPayee'", TextView.class);

        // The button is looked up as a plain View so it can carry the listener, then cast
        // separately for the typed mBtnSubmit field; both refer to the same view.
        View btnPayView = binding.ViewFinder.findView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickPay'");
        target.mBtnSubmit = binding.ViewFinder.castView(btnPayView, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = btnPayView;

        // The anonymous listener captures target, so this view keeps the fragment reachable until
        // unbind removes the listener.
        btnPayView.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onClickPay();
            }
        });
        target.mGroupOtherInfo = binding.ViewFinder.findViewAsType(source, R.id.group_other_info, "field 'mGroupOtherInfo'", Group.class);
        target.mTvCountTips = binding.ViewFinder.findViewAsType(source, R.id.tv_count_tips, "field 'mTvCountTips'", TextView.class);

        target.mGroupTips = binding.ViewFinder.findViewAsType(source, R.id.group_tips, "field 'mGroupTips'", Group.class);

        target.mViewBottomLine = binding.ViewFinder.findView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");

        View contactView = binding.ViewFinder.findView(source, R.id.tv_contact, "field 'mTvContact' and method 'onClickContact'");
        target.mTvContact = binding.ViewFinder.castView(contactView, R.id.tv_contact, "field 'mTvContact'", TextView.class);
        // The local variable shadows the field of the same name, so "this." is needed to store the
        // view for unbind.
        this.contactView = contactView;
        contactView.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onClickContact();
            }
        });
        target.mScrollView = binding.ViewFinder.findView(source, R.id.scrollView, "field 'mScrollView'");

    }

    @Override
    public void unbind() {
        ParkingDetailFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvParkLotName = null;
        target.mTvParkingState = null;
        target.mTvParkLotCost = null;
        target.mTvMoneyUnit = null;
        target.mTvParkingAmount = null;
        target.mTvDiscountAmount = null;
        target.mTvCarNumber = null;
        target.mTvEntryTime = null;
        target.mTvParkingTime = null;
        target.mTvOrderNum = null;
        target.mTvPayTime = null;
        target.mTvPayWay = null;
        target.mTvPayee = null;
        target.mBtnSubmit = null;
        target.mGroupOtherInfo = null;
        target.mTvCountTips = null;
        target.mGroupTips = null;
        target.mViewBottomLine = null;
        target.mTvContact = null;
        target.mScrollView = null;

        // Removing the listeners drops each view's hold on the fragment that the click callbacks
        // captured.
        submitView.setOnClickListener(null);
        submitView = null;
        contactView.setOnClickListener(null);
        contactView = null;

        // The base part is released last, after this class has cleared everything it set.
        super.unbind();
    }
}
