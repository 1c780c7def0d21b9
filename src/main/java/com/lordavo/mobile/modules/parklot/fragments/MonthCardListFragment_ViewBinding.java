/*
 * Binds MonthCardListFragment's refresh layout and RecyclerView from source after the parent
 * binding has bound its own fields. unbind nulls both fields and then lets the parent clear its
 * part. Because target is cleared first, a second unbind throws IllegalStateException.
 */
package com.lordavo.mobile.modules.parklot.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

public class MonthCardListFragment_ViewBinding extends ParkingBaseFragment_ViewBinding {
  public MonthCardListFragment target;

  @UiThread
  public MonthCardListFragment_ViewBinding(MonthCardListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_monthcard_list_smartrefreshlayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.ddp_fragment_monthcard_list_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonthCardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
