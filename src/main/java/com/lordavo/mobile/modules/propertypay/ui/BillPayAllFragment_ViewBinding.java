/*
 * Binds BillPayAllFragment's list, content view and pay button from its root view and sends
 * debounced button clicks to onClickPay. unbind clears these fields and the click listener, and
 * calling it twice throws IllegalStateException.
 */
package com.lordavo.mobile.modules.propertypay.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class BillPayAllFragment_ViewBinding implements Unbinder {
  public BillPayAllFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  public View viewBtnPay;

  @UiThread
  public BillPayAllFragment_ViewBinding(final BillPayAllFragment target, View source) {
    this.target = target;

    View view;
    target.mRyBill = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRyBill'", RecyclerView.class);
    // The content view is bound as a plain View with no type check.
    target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClickPay'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay();
      }
    });
  }

  @Override
  public void unbind() {
    BillPayAllFragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRyBill = null;
    target.mContentView = null;
    target.mBtnPay = null;

    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
