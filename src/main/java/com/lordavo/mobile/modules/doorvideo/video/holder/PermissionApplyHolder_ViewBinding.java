/*
 * Connects PermissionApplyHolder to its panel layout. Each view that is both a field and a click
 * target is looked up once, cast for the field, and given a listener that calls the matching
 * holder method. The close icon is stored as a plain View, and the root gets only a click handler.
 * Every view given a listener is also kept in a field here, so unbind can detach it. unbind nulls
 * the holder's fields and runs only once.
 */
package com.lordavo.mobile.modules.doorvideo.video.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class PermissionApplyHolder_ViewBinding implements Unbinder {
  public PermissionApplyHolder target;

  /**
   * These five fields exist only so unbind can remove the listeners; the holder's own references
   * are cleared separately.
   */
  public View cameraView;

  public View audioView;

  public View appCloseView;

  public View closeView;

  public View rootView;

  @UiThread
  public PermissionApplyHolder_ViewBinding(final PermissionApplyHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tvCamera field and the onApplyCameraPer click, and the same
    // pattern repeats for audio and close.
    view = ViewFinder.findView(source, R.id.tv_camera, "field 'tvCamera' and method 'onApplyCameraPer'");
    target.tvCamera = ViewFinder.castView(view, R.id.tv_camera, "field 'tvCamera'", Button.class);
    cameraView = view;
    // Each anonymous listener captures target and keeps the holder reachable until unbind removes
    // it.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onApplyCameraPer(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.tv_audio, "field 'tvAudio' and method 'onApplyAudioPer'");
    target.tvAudio = ViewFinder.castView(view, R.id.tv_audio, "field 'tvAudio'", Button.class);
    audioView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onApplyAudioPer(p0);
      }
    });
    target.tvTitle = ViewFinder.findViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = ViewFinder.findViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = ViewFinder.findView(source, R.id.btn_close, "field 'btnClose' and method 'onClickAppClose'");
    target.btnClose = ViewFinder.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    appCloseView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickAppClose();
      }
    });
    view = ViewFinder.findView(source, R.id.iv_close, "field 'ivClose' and method 'onClickClose'");
    // ivClose is declared as View, so no cast is needed.
    target.ivClose = view;
    closeView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // The root gets no holder field; onClickRoot only swallows taps.
    view = ViewFinder.findView(source, R.id.root, "method 'onClickRoot'");
    rootView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickRoot();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionApplyHolder target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCamera = null;
    target.tvAudio = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.btnClose = null;
    target.ivClose = null;

    // Detaching every listener breaks the views' references to the holder held through the
    // captured target.
    cameraView.setOnClickListener(null);
    cameraView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    appCloseView.setOnClickListener(null);
    appCloseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
