/*
 * Passes every bill list value it observes straight to the fragment's initAdapter, holding only
 * the fragment reference given to its constructor.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import androidx.lifecycle.Observer;

import com.lordavo.mobile.modules.propertypay.bean.BillListBean;

public final class BillListObserver implements Observer<BillListBean> {
  public final BillListFragment fragment;

  public BillListObserver(final BillListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(BillListBean billList) {
    fragment.initAdapter(billList);
  }
}
