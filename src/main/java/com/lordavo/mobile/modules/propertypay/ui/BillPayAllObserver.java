/*
 * Relays each BillConfirmListBean it observes to the fragment's onSelectionChanged, keeping no
 * state beyond the fragment reference given to its constructor.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import androidx.lifecycle.Observer;

import com.lordavo.mobile.modules.propertypay.bean.BillConfirmListBean;

public final class BillPayAllObserver implements Observer<BillConfirmListBean> {
  public final BillPayAllFragment fragment;

  public BillPayAllObserver(final BillPayAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(BillConfirmListBean confirmResult) {
    fragment.onSelectionChanged(confirmResult);
  }
}
