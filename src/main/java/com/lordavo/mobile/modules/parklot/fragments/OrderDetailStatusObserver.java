package com.lordavo.mobile.modules.parklot.fragments;

import androidx.lifecycle.Observer;

import app.search.NullGuard;

/**
 * Observer that forwards each change to ParkingOrderDetailFragment.dispatchRefundEvent for the
 * fragment it holds.
 */
public final class OrderDetailStatusObserver implements Observer {
  public final ParkingOrderDetailFragment fragment;

  public OrderDetailStatusObserver(ParkingOrderDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object object) {
    NullGuard.requireNull(object);
    ParkingOrderDetailFragment.dispatchRefundEvent(fragment, null);
  }

}
