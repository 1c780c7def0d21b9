/*
 * Binds the activity's refresh layout and recycler view fields from a root view; unbind sets both
 * fields back to null, and a second unbind throws IllegalStateException.
 */
package com.lordavo.mobile.modules.discovery;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityActivityListActivity_ViewBinding implements Unbinder {
  public CommunityActivityListActivity target;

  @UiThread
  public CommunityActivityListActivity_ViewBinding(CommunityActivityListActivity target,
      View source) {
    this.target = target;

    // A required lookup: the quoted field name appears in the failure message when the id is
    // missing or the view has another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunityActivityListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a repeated unbind fails the null check above.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
