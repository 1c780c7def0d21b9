package com.lordavo.mobile.modules.propertypay.ui;

import androidx.lifecycle.Observer;

import bean.BillList;

/**
 * Passes each bill list update to the fragment's adapter setup. It holds the fragment while
 * registered.
 */
public final class BillListObserver implements Observer<BillList> {
  public final BillListFragment fragment;

  public BillListObserver(final BillListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(BillList billList) {
    fragment.initAdapter(billList);
  }
}
