/*
 * Looks up the RecyclerView and SmartRefreshLayout of a MineHelpAct by id and stores them in the
 * activity's fields; unbind clears them together with the stored target, so it may be called once.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

public class MineHelpAct_ViewBinding implements Unbinder {
  public MineHelpAct target;

  @UiThread
  public MineHelpAct_ViewBinding(MineHelpAct target, View source) {
    this.target = target;

    target.recyclerview = ViewFinder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled; a second call finds
    // null and throws.
    MineHelpAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mSmartRefreshLayout = null;
  }
}
