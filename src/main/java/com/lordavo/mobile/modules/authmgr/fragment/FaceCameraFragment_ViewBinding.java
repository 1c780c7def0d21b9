/*
 * Binds FaceCameraFragment's views: the constructor finds each required view in the root and
 * assigns it to the fragment's fields, then attaches debounced click listeners that call the tips,
 * switch-camera and take-picture handlers. The clickable views are kept so unbind can detach their
 * listeners. unbind clears the fragment's fields and may run only once.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class FaceCameraFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind throws IllegalStateException.
   */
  private FaceCameraFragment target;

  private View showTipsView;

  private View switchCameraView;

  private View takePictureView;

  @UiThread
  public FaceCameraFragment_ViewBinding(final FaceCameraFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and the message names the field or method
    // that needed it.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.backView = Utils.findRequiredView(source, R.id.backView, "field 'backView'");
    target.captureTipsView = Utils.findRequiredView(source, R.id.captureTipsView, "field 'captureTipsView'");
    target.shadowRectView = Utils.findRequiredView(source, R.id.shadowRectView, "field 'shadowRectView'");
    target.bottomView = Utils.findRequiredView(source, R.id.bottomView, "field 'bottomView'");
    View view;
    view = Utils.findRequiredView(source, R.id.showTipsView, "method 'onShowTipsClick'");
    showTipsView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowTipsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchCameraView, "method 'onSwitchCameraClick'");
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.takePictureView, "method 'onTakePictureClick'");
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePictureClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes the fragment's null checks in initCamera, backup and
    // onTakePictureClick take their early-exit paths.
    target.mSurfaceView = null;
    target.backView = null;
    target.captureTipsView = null;
    target.shadowRectView = null;
    target.bottomView = null;

    // Listeners are detached so the views no longer call into the fragment.
    showTipsView.setOnClickListener(null);
    showTipsView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
  }
}
