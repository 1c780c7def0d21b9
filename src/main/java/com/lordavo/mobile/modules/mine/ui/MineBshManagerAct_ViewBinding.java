/*
 * Looks up MineBshManagerAct's RecyclerView and SwipeRefreshLayout in the given root view and
 * stores them in its fields; unbind clears both and throws if called a second time.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class MineBshManagerAct_ViewBinding implements Unbinder {
  public MineBshManagerAct target;

  @UiThread
  public MineBshManagerAct_ViewBinding(MineBshManagerAct target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineBshManagerAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mRefreshLayout = null;
  }
}
