/*
 * Binds the activity's three views by id when constructed and clears them again on unbind. Each
 * lookup requires a view with that id and type, and fails otherwise.
 */
package com.lordavo.mobile.modules.service.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.kwad.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class ServiceMsgHistoryAct_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  public ServiceMsgHistoryAct target;

  @UiThread
  public ServiceMsgHistoryAct_ViewBinding(ServiceMsgHistoryAct target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", com.github.ielse.imagewatcher.ImageWatcher.class);
  }

  @Override
  public void unbind() {
    ServiceMsgHistoryAct target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.mSmartRefreshLayout = null;
    target.mImageWatcher = null;
  }
}
