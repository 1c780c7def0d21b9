/*
 * Adds copy-on-tap for the order number to ParkingOrderDetailFragment, on top of the detail
 * binding. After the parent binding has bound the shared detail views, the order number text and
 * its label both get listeners that call onClickOrderNumber. unbind detaches those two listeners
 * before handing over to the parent unbind.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import cn.jy.ad.sdk.R;

import binding.ClickAction;

public class ParkingOrderDetailFragment_ViewBinding extends ParkingDetailFragment_ViewBinding {
    /**
     * This is kept apart from the parent's target field; the parent checks and clears its own
     * field in its unbind.
     */
    public ParkingOrderDetailFragment target2;

    public View orderNumberView;
    public View orderNumberLabelView;

    @UiThread
    public ParkingOrderDetailFragment_ViewBinding(final ParkingOrderDetailFragment target2, View source) {
        super(target2, source);
        this.target2 = target2;

        View view = binding.ViewFinder.findView(source, R.id.tv_order_num, "method 'onClickOrderNumber'");
        orderNumberView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target2.onClickOrderNumber();
            }
        });
        view = binding.ViewFinder.findView(source, R.id.tv_order_num_label, "method 'onClickOrderNumber'");
        orderNumberLabelView = view;
        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target2.onClickOrderNumber();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target2 first makes a second unbind throw here, before the parent is reached.
        if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
        target2 = null;

        orderNumberView.setOnClickListener(null);
        orderNumberView = null;
        orderNumberLabelView.setOnClickListener(null);
        orderNumberLabelView = null;

        // The parent is called last, so it clears the detail fields after this class has removed
        // its listeners.
        super.unbind();
    }
}
