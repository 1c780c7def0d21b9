/*
 * Binds the two views the list screen uses: the constructor looks them up in the source view and
 * assigns them to the activity's fields, and unbind clears them.
 */
package com.lordavo.mobile.modules.service.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

public class ServiceCommunityAct_ViewBinding implements Unbinder {
  public ServiceCommunityAct target;

  @UiThread
  public ServiceCommunityAct_ViewBinding(ServiceCommunityAct target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or of
    // another type.
    target.recyclerview = ViewFinder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ServiceCommunityAct target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mSmartRefreshLayout = null;
  }
}
