/*
 * Forwards each value from an observed LiveData to ParkingOrderDetailFragment.dispatchPaymentEvent
 * for the held fragment, cast to PayBean, so a value of any other type throws ClassCastException.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import androidx.lifecycle.Observer;


public final class OrderDetailRefreshObserver implements Observer {
  public final ParkingOrderDetailFragment fragment;

  public OrderDetailRefreshObserver(ParkingOrderDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object object) {
    // A null value passes the cast and reaches dispatchPaymentEvent as null.
    ParkingOrderDetailFragment.dispatchPaymentEvent(fragment, (com.lordavo.mobile.modules.parklot.bean.PayBean) object);
  }
}
