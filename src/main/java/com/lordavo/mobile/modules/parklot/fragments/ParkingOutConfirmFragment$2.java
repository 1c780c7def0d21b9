/*
 * Handles the gate-opening result for ParkingOutConfirmFragment. True shows a success tip and
 * finishes the activity after 1200 ms. False re-enables the submit button that onPay disabled, so
 * the user can retry.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.lordavo.mobile.R;
import com.lordavo.mobile.utils.AppUtils;

import ui.tophint.ToastUtils;

class ParkingOutConfirmFragment$2 implements Observer<Boolean> {
  /**
   * Set before the observer is registered in initData, so onChanged never meets a null fragment.
   */
  public ParkingOutConfirmFragment fragment;

  @Override
  public void onChanged(@Nullable Boolean aBoolean) {
    // A null value, such as an empty LiveData state, is ignored.
    if (aBoolean != null) {
      if (aBoolean) {
        ToastUtils.showBrandTipShort(fragment.getActivity(), R.string.parking_open_gate_success_tips);
        AppUtils.finishDelayed(fragment.getActivity(), 1200);
      } else {
        fragment.mBtnSubmit.setEnabled(true);
      }
    }
  }
}
