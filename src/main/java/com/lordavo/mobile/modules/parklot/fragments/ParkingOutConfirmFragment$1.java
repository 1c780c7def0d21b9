package com.lordavo.mobile.modules.parklot.fragments;

import androidx.lifecycle.Observer;

import com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo;


/**
 * Observer that passes parking info updates on to the fragment's showParkingInfo.
 */
class ParkingOutConfirmFragment$1 implements Observer {
  public ParkingOutConfirmFragment fragment;

  public void dispatchParkingInfo(VehicleParkingInfo parkingInfo) {
    fragment.showParkingInfo(parkingInfo);
  }

  @Override
  public void onChanged(Object parkingInfo) {
    dispatchParkingInfo((VehicleParkingInfo) parkingInfo);
  }
}
