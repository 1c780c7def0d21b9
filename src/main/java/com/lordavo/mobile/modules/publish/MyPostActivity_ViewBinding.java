/*
 * Butter Knife style binding that fills MyPostActivity's recycler view and refresh layout fields
 * from the inflated layout, and clears them on unbind.
 */
package com.lordavo.mobile.modules.publish;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

public class MyPostActivity_ViewBinding implements Unbinder {
  public MyPostActivity target;

  /**
   * Each lookup finds the id under source and casts it to the given type; the string names the
   * target field.
   */
  @UiThread
  public MyPostActivity_ViewBinding(MyPostActivity target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clears target first, so a second unbind throws IllegalStateException instead of clearing
   * twice.
   */
  @Override
  public void unbind() {
    MyPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
