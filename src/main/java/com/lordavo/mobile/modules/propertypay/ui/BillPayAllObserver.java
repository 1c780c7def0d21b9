package com.lordavo.mobile.modules.propertypay.ui;

import androidx.lifecycle.Observer;

import bean.BillConfirmResult;

/**
 * Passes each confirm result to the fragment's selection callback. It holds the fragment while
 * registered.
 */
public final class BillPayAllObserver implements Observer<BillConfirmResult> {
  public final BillPayAllFragment fragment;

  public BillPayAllObserver(final BillPayAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(BillConfirmResult confirmResult) {
    fragment.onSelectionChanged(confirmResult);
  }
}
