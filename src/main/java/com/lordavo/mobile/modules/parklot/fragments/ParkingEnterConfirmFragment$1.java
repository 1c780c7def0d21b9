package com.lordavo.mobile.modules.parklot.fragments;

import androidx.lifecycle.Observer;

class ParkingEnterConfirmFragment$1 implements Observer<String> {

    public ParkingEnterConfirmFragment fragment;

    @Override
    public void onChanged(String s) {
        // Shows the entry time string exactly as delivered.
        fragment.mTvEnterTime.setText(s);
    }
}
