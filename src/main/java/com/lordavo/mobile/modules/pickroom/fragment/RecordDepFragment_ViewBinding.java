/*
 * Butter Knife binding that fills RecordDepFragment's two view fields from the inflated layout and
 * sets them back to null on unbind.
 */
package com.lordavo.mobile.modules.pickroom.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class RecordDepFragment_ViewBinding implements Unbinder {
  public RecordDepFragment target;

  @UiThread
  public RecordDepFragment_ViewBinding(RecordDepFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source,R.id.srl_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecordDepFragment target = this.target;
    // A second unbind throws, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
