/*
 * Looks up the refresh layout, the list and the top bar in a FaceManagerFragment's view and stores
 * them in its fields, then clears those fields again on unbind.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.BTopBar;
import binding.ViewFinder;

public class FaceManagerFragment_ViewBinding implements Unbinder {
  private FaceManagerFragment target;

  @UiThread
  public FaceManagerFragment_ViewBinding(FaceManagerFragment target, View source) {
    // The target is kept so that unbind can null the same fields later.
    this.target = target;
    target.mRefreshLayout = ViewFinder.findViewAs(source, R.id.sr_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = ViewFinder.findViewAs(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBTopBar = ViewFinder.findViewAs(source, R.id.top_bar, "field 'mBTopBar'", BTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceManagerFragment target = this.target;
    // A second unbind throws, so each binder must be unbound exactly once. The target reference is
    // dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBTopBar = null;
  }
}
