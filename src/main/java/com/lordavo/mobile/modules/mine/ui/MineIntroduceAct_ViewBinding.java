/*
 * Fills MineIntroduceAct's list and refresh-layout fields from the inflated view in the
 * constructor, and nulls them again in unbind. A second unbind throws IllegalStateException.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

public class MineIntroduceAct_ViewBinding implements Unbinder {
  public MineIntroduceAct target;

  @UiThread
  public MineIntroduceAct_ViewBinding(MineIntroduceAct target, View source) {
    this.target = target;

    target.recyclerview = ViewFinder.findViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = ViewFinder.findViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local because the target field is cleared before the activity's view fields are
    // nulled.
    MineIntroduceAct target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.recyclerview = null;
      target.mSmartRefreshLayout = null;
    }
  }
}
