/*
 * Forwards each value from an observed LiveData to ParkingOrderDetailFragment.dispatchRefundEvent
 * for the held fragment, cast to VehicleParkingInfo; a value of another type throws
 * ClassCastException.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import androidx.lifecycle.Observer;


public final class OrderDetailStatusObserver implements Observer {
  public final ParkingOrderDetailFragment fragment;

  public OrderDetailStatusObserver(ParkingOrderDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object object) {
    // A null value passes the cast and reaches dispatchRefundEvent unchanged.
    ParkingOrderDetailFragment.dispatchRefundEvent(fragment, (com.lordavo.mobile.modules.parklot.bean.VehicleParkingInfo) object);
  }

}
