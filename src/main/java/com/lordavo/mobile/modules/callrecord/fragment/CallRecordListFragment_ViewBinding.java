/*
 * Binds the fragment's refresh layout, recycler view and top bar by id from the source view; each
 * is required and cast to its type. unbind nulls all three and throws IllegalStateException when
 * called again.
 */
package com.lordavo.mobile.modules.callrecord.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.BTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

public class CallRecordListFragment_ViewBinding implements Unbinder {
  public CallRecordListFragment target;

  /**
   * Must run before the fragment's initData, which uses all three fields without checks.
   */
  @UiThread
  public CallRecordListFragment_ViewBinding(CallRecordListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = ViewFinder.findRequiredViewAsType(source, R.id.topbar, "field 'mTitleBar'", BTopBar.class);
  }

  @Override
  public void unbind() {
    CallRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails the null check above and
    // cannot clear the fields twice.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTitleBar = null;
  }
}
