/*
 * Binds BillListFragment's refresh layout, list and pay-all button from its inflated root view,
 * and routes button clicks through a debouncing listener to onClickPay. The constructor must
 * receive the root view holding all three ids. unbind clears the fields and the click listener,
 * and a second unbind throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillListFragment_ViewBinding implements Unbinder {
  public BillListFragment target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  public View viewBtnPayAll;

  @UiThread
  public BillListFragment_ViewBinding(final BillListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change fails here rather than later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_pay_all, "field 'mBtnPayAll' and method 'onClickPay'");
    target.mBtnPayAll = Utils.castView(view, R.id.btn_pay_all, "field 'mBtnPayAll'", Button.class);
    viewBtnPayAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPay();
      }
    });
  }

  @Override
  public void unbind() {
    BillListFragment target = this.target;
    // Guards against a second unbind; target is cleared first so that any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBtnPayAll = null;

    viewBtnPayAll.setOnClickListener(null);
    viewBtnPayAll = null;
  }
}
