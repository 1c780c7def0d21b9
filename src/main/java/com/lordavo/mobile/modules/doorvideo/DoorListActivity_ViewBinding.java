/*
 * Binds the activity's refresh layout and recycler view from the inflated view by id, failing when
 * either one is missing or has the wrong type. unbind clears both fields and the stored target.
 */
package com.lordavo.mobile.modules.doorvideo;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import binding.ViewFinder;

public class DoorListActivity_ViewBinding implements Unbinder {
  public DoorListActivity target;

  @UiThread
  public DoorListActivity_ViewBinding(DoorListActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.door_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoorListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
