/*
 * Fills the three views NewMyRoomFragment declares with @BindView, looking each up by id in the
 * given root, and clears them on unbind. Each lookup is required and typed, so a missing view or a
 * wrong type fails in the constructor.
 */
package com.lordavo.mobile.modules.appauth.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.BTopBar;

public class NewMyRoomFragment_ViewBinding implements Unbinder {
  private NewMyRoomFragment target;

  @UiThread
  public NewMyRoomFragment_ViewBinding(NewMyRoomFragment target, View source) {
    this.target = target;

    target.mBTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mBTopBar'", BTopBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMyRoomFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBTopBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
