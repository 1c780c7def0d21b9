package com.lordavo.mobile.modules.parklot.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lordavo.mobile.modules.parklot.viewmodel.OutParkViewModel;

import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;

/**
 * Opened through this router path; route arguments are injected in initData before anything else
 * uses them.
 */
@Route(path = "/parkLot/out/confirm")
public class ParkingOutConfirmFragment extends ParkingDetailFragment {

    public OutParkViewModel viewModel;
    public String orderId;
    public Dialog confirmDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ARouter.getInstance().inject(this);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The order is queried again on every resume, not only the first time the fragment is
        // shown.
        requestOrder(false);
    }
    public boolean submitting;

    @Override
    public void onPay() {
        if (submitting) {
            mBtnSubmit.setEnabled(false);
            throw null;
        }
        throw null;
    }

    /**
     * Does nothing while orderId is null, so clearing orderId stops all further order queries.
     */
    public final void requestOrder(boolean submit) {
        if (orderId != null)
            viewModel.pay(orderId);
    }

    public void showParkingInfo(VehicleParkingInfo parkingInfo) {
        getActivity();
        throw null;
    }

    @Override
    public void onClickContact() {
        throw null;
    }

    @Override
    public void handleFragmentMessage(Message msg) {
        // Schedules message 0 again after 1 * 60 * 1000 = 60000 ms, so the handler keeps firing
        // once a minute until the message is removed.
        handler.sendEmptyMessageDelayed(0, 1 * 60 * 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing message 0 ends the one-minute cycle so it does not outlive the fragment.
        handler.removeMessages(0);
    }

}
