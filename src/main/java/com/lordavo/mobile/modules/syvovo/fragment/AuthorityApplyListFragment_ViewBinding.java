/*
 * Fills three view fields of AuthorityApplyListFragment from the given root view and clears them
 * again on unbind.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.BTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the three annotated views of AuthorityApplyListFragment, as butterknife's processor does.
 */
public class AuthorityApplyListFragment_ViewBinding implements Unbinder {
  private AuthorityApplyListFragment target;

  @UiThread
  public AuthorityApplyListFragment_ViewBinding(AuthorityApplyListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mBTopBar'", BTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorityApplyListFragment target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, and the fields of the local copy are then nulled, so the
    // fragment keeps no stale views.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mBTopBar = null;
  }
}
