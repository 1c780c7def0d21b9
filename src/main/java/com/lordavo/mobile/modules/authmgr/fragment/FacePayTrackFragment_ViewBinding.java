/*
 * Assigns the top bar, the SmartRefreshLayout and the RecyclerView of a FacePayTrackFragment's
 * view to its fields, and nulls them on unbind.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.BTopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import binding.ViewFinder;

/** Butterknife's binding of FacePayTrackFragment's @BindView fields (absent from the tree). */
public class FacePayTrackFragment_ViewBinding implements Unbinder {
  private FacePayTrackFragment target;

  @UiThread
  public FacePayTrackFragment_ViewBinding(FacePayTrackFragment target, View source) {
    this.target = target;
    // Each lookup pairs an id with the field's name and type. The ids here are bTopBar,
    // refreshLayout and recyclerView, unlike the face manager page's top_bar, sr_layout and
    // recycler_view.
    target.mBTopBar = ViewFinder.findRequiredViewAsType(source, R.id.bTopBar, "field 'mBTopBar'", BTopBar.class);
    target.mRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacePayTrackFragment target = this.target;
    // Calling unbind twice throws. After the first call the fragment's three view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mBTopBar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
