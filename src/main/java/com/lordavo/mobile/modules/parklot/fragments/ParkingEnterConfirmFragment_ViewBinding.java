/*
 * Binds a ParkingEnterConfirmFragment to its layout. The lot name, tips, entry time and success
 * TextViews and the confirm and finish Groups are found by id and stored in the fragment. The
 * confirm button gets a listener that calls onClickConfirm with the clicked view. unbind clears
 * those fields, detaches the button listener and then releases the base binding.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import cn.jy.ad.sdk.R;

import binding.ClickAction;

public class ParkingEnterConfirmFragment_ViewBinding extends ParkingBaseFragment_ViewBinding {
    public ParkingEnterConfirmFragment target;

    public View confirmView;

    @UiThread
    public ParkingEnterConfirmFragment_ViewBinding(final ParkingEnterConfirmFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTvParkingLotName = binding.ViewFinder.findViewAsType(source, R.id.tv_parking_lot_name, "field 'mTvParkingLotName'", TextView.class);
        target.mTvEnterTips = binding.ViewFinder.findViewAsType(source, R.id.tv_enter_tips, "field 'mTvEnterTips'", TextView.class);
        target.mTvEnterTime = binding.ViewFinder.findViewAsType(source, R.id.tv_enter_time, "field 'mTvEnterTime'", TextView.class);

        target.mGroupConfirm = binding.ViewFinder.findViewAsType(source, R.id.group_confirm, "field 'mGroupConfirm'", Group.class);

        target.mGroupFinish = binding.ViewFinder.findViewAsType(source, R.id.group_finish, "field 'mGroupFinish'", Group.class);

        target.mTvSuccess = binding.ViewFinder.findViewAsType(source, R.id.tv_success, "field 'mTvSuccess'", TextView.class);

        // The confirm button has no field in the fragment, so only the raw view is kept, in
        // confirmView, for unbind to detach.
        View view = binding.ViewFinder.findView(source, R.id.btn_confirm, "method 'onClickConfirm'");
        confirmView = view;

        view.setOnClickListener(new ClickAction() {
            @Override
            public void doClick(View v) {
                target.onClickConfirm(v);
            }
        });
    }

    @Override
    public void unbind() {
        ParkingEnterConfirmFragment target = this.target;
        // target doubles as the released flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvParkingLotName = null;
        target.mTvEnterTips = null;
        target.mTvEnterTime = null;
        target.mGroupConfirm = null;
        target.mGroupFinish = null;
        target.mTvSuccess = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        // The base binding is released after this class's own fields and listener.
        super.unbind();
    }
}
