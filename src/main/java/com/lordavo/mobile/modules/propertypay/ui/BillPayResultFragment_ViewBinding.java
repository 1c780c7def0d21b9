/*
 * Binds BillPayResultFragment's list from the root view and clears it on unbind, which throws if
 * it is called a second time.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class BillPayResultFragment_ViewBinding implements Unbinder {
  public BillPayResultFragment target;

  @UiThread
  public BillPayResultFragment_ViewBinding(BillPayResultFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bill_pay_result_fragment_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillPayResultFragment target = this.target;
    // target is cleared before the field is reset, so a repeated unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
