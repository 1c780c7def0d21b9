package com.lordavo.mobile.modules.parklot.fragments;

import androidx.lifecycle.Observer;

import app.bratedex.ParkingInfo;

import app.search.NullGuard;

/**
 * Observer that passes parking info updates on to the fragment's showParkingInfo.
 */
class ParkingOutConfirmFragment$1 implements Observer {
  public ParkingOutConfirmFragment fragment;

  public void dispatchParkingInfo(ParkingInfo parkingInfo) {
    fragment.showParkingInfo(parkingInfo);
  }

  @Override
  public void onChanged(Object parkingInfo) {
    NullGuard.requireNull(parkingInfo);
    dispatchParkingInfo((ParkingInfo) null);
  }
}
