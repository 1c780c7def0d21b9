/*
 * Binds the activity's four view fields: the constructor looks each one up by id in the given root
 * view and assigns it, and unbind sets them back to null. The refresh layout, grid and photo
 * viewer are fetched as typed views; the shadow is fetched as a plain View.
 */
package com.lordavo.mobile.modules.visitorphoto;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.ViewFinder;

public class VisitorPhotoActivity2_ViewBinding implements Unbinder {
  public VisitorPhotoActivity2 target;

  @UiThread
  public VisitorPhotoActivity2_ViewBinding(VisitorPhotoActivity2 target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = ViewFinder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.contentView, "field 'mRecyclerView'", RecyclerView.class);
    target.mImageWatcher = ViewFinder.findRequiredViewAsType(source, R.id.image_watcher, "field 'mImageWatcher'", ImageWatcher.class);
    target.mShadowView = ViewFinder.findRequiredView(source, R.id.shadow, "field 'mShadowView'");
  }

  /**
   * Can run only once: the target is cleared before the fields, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    VisitorPhotoActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mImageWatcher = null;
    target.mShadowView = null;
  }
}
