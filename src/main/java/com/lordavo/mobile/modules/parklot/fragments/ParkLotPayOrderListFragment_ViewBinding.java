/*
 * Connects ParkLotPayOrderListFragment's refresh layout and recycler view to views found by id in
 * the inflated layout, after the base binding has set the top bar. Unbinding nulls these two
 * fields, drops the target and then lets the base binding clear its own state. A second unbind
 * call throws.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

public class ParkLotPayOrderListFragment_ViewBinding extends ParkingBaseFragment_ViewBinding {
    public ParkLotPayOrderListFragment payOrderTarget;

    @UiThread
    public ParkLotPayOrderListFragment_ViewBinding(ParkLotPayOrderListFragment target, View source) {
        super(target, source);

        this.payOrderTarget = target;

        target.mSmartRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ParkLotPayOrderListFragment target = this.payOrderTarget;
        // The target field is cleared on the first unbind, so this throws IllegalStateException on
        // any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.payOrderTarget = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;

        // The base unbind runs last so the top bar field and the base target are cleared after
        // this subclass's fields.
        super.unbind();
    }
}
