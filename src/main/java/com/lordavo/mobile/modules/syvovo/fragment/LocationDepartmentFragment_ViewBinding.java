/*
 * ButterKnife binding that looks up four views by id in the inflated layout and assigns them to
 * the fragment's public fields. unbind nulls those fields again.
 */
package com.lordavo.mobile.modules.syvovo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class LocationDepartmentFragment_ViewBinding implements Unbinder {
  private LocationDepartmentFragment target;

  @UiThread
  public LocationDepartmentFragment_ViewBinding(LocationDepartmentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mFooterView = Utils.findRequiredView(source, R.id.item_footer_error_layout, "field 'mFooterView'");
    target.mAbnormalView = Utils.findRequiredView(source, R.id.layout_abnormal, "field 'mAbnormalView'");
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationDepartmentFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFooterView = null;
    target.mAbnormalView = null;
    target.mTvError = null;
  }
}
