/*
 * Binds NewMessageActivity's RecyclerView and SmartRefreshLayout fields: the constructor looks
 * both up by id under the source view and assigns them, and unbind nulls both fields and then the
 * target.
 */
package com.lordavo.mobile.modules.cycle;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

public class NewMessageActivity_ViewBinding implements Unbinder {
  public NewMessageActivity target;

  @UiThread
  public NewMessageActivity_ViewBinding(NewMessageActivity target, View source) {
    // The target is kept so that unbind clears this same activity's fields.
    this.target = target;

    target.mRecyclerView = ViewFinder.findViewAsType(source, R.id.rv_message, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = ViewFinder.findViewAsType(source, R.id.smartRefresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewMessageActivity target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
