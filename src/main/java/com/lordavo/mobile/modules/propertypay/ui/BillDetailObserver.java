/*
 * Forwards each bill detail this observer receives to the fragment's bindHeader, so the header is
 * redrawn whenever new detail arrives.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import androidx.lifecycle.Observer;

import com.lordavo.mobile.modules.propertypay.bean.BillDetailBean;

public final class BillDetailObserver implements Observer<BillDetailBean> {
  public final BillDetailFragment fragment;

  public BillDetailObserver(final BillDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(BillDetailBean detail) {
    fragment.bindHeader(detail);
  }
}
