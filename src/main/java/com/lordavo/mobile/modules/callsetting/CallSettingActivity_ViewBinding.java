/*
 * Sets CallSettingActivity's recycler field from the activity's root view by id and clears it on
 * unbind, which may run only once.
 */
package com.lordavo.mobile.modules.callsetting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.kwad.sdk.R;

import binding.ViewFinder;

public class CallSettingActivity_ViewBinding implements Unbinder {
  public CallSettingActivity target;

  @UiThread
  public CallSettingActivity_ViewBinding(CallSettingActivity target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CallSettingActivity target = this.target;
    // A cleared target marks an earlier unbind, so a second call throws instead of nulling the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
