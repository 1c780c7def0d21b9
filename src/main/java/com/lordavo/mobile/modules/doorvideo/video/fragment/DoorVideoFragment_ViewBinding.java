/*
 * Binds the views and click handlers of `DoorVideoFragment` from an inflated layout and undoes the
 * binding in `unbind`. The constructor looks up each view by id and stores it in the fragment's
 * public field. For each clickable view it also keeps its own reference and installs a
 * `ClickAction` that calls the matching fragment handler. `unbind` clears the fragment's fields
 * and removes the listeners, and it may run only once.
 */
package com.lordavo.mobile.modules.doorvideo.video.fragment;

import android.opengl.GLSurfaceView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class DoorVideoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in `unbind`, which marks the binding as cleared.
   */
  public DoorVideoFragment target;

  /**
   * These references let `unbind` remove the listeners after the fragment's fields have been
   * nulled; the hang-up view has no fragment field at all.
   */
  public View micView;

  public View speakerView;

  public View audioReceiverView;

  public View hangupView;

  public View openDoorView;

  @UiThread
  public DoorVideoFragment_ViewBinding(final DoorVideoFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup before it is stored and given a listener.
    View view;
    target.glSurfaceView = ViewFinder.findViewAsType(source, R.id.gl_surfaceview, "field 'glSurfaceView'", GLSurfaceView.class);
    target.surfaceView = ViewFinder.findViewAsType(source, R.id.surfaceview, "field 'surfaceView'", SurfaceView.class);
    target.tvCallTime = ViewFinder.findViewAsType(source, R.id.tv_call_time, "field 'tvCallTime'", TextView.class);
    target.tvDepName = ViewFinder.findViewAsType(source, R.id.tv_dep_name, "field 'tvDepName'", TextView.class);
    target.tvDoorName = ViewFinder.findViewAsType(source, R.id.tv_door_name, "field 'tvDoorName'", TextView.class);
    target.tvCallState = ViewFinder.findViewAsType(source, R.id.tv_call_state, "field 'tvCallState'", TextView.class);
    // The string argument names the field and method this lookup serves. The view is kept as a
    // plain `View`; the cast to `AnimateButton` happens in `onClickOpenDoor`.
    view = ViewFinder.findView(source, R.id.tv_open_door, "field 'openDoorButton' and method 'onClickOpenDoor'");
    target.openDoorButton = view;
    openDoorView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenDoor(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.imageViewMic, "field 'ivMic' and method 'onClickMic'");
    // One lookup serves both the typed `ImageView` field and the view that gets the listener.
    target.ivMic = ViewFinder.castView(view, R.id.imageViewMic, "field 'ivMic'", ImageView.class);
    micView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickMic();
      }
    });
    view = ViewFinder.findView(source, R.id.imageViewSpeaker, "field 'ivLoudSpeaker' and method 'onClickSpeaker'");
    target.ivLoudSpeaker = ViewFinder.castView(view, R.id.imageViewSpeaker, "field 'ivLoudSpeaker'", ImageView.class);
    speakerView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeaker();
      }
    });
    // The handler receives the clicked view, which `onAcceptAudioCall` then hides.
    view = ViewFinder.findView(source, R.id.layoutBackReceiver, "field 'mAudioReceiverView' and method 'onAcceptAudioCall'");
    target.mAudioReceiverView = view;
    audioReceiverView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onAcceptAudioCall(p0);
      }
    });
    target.mIvAvatar = ViewFinder.findViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    // Only a click handler is bound here; the fragment has no field for this view.
    view = ViewFinder.findView(source, R.id.imageViewHangup, "method 'onClickVideoHangup'");
    hangupView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoHangup();
      }
    });
  }

  @Override
  public void unbind() {
    DoorVideoFragment target = this.target;
    // A second call to `unbind` throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the fragment's null checks, such as in `updateMicIcon`, skip their
    // work after unbinding.
    target.glSurfaceView = null;
    target.surfaceView = null;
    target.tvCallTime = null;
    target.tvDepName = null;
    target.tvDoorName = null;
    target.tvCallState = null;
    target.openDoorButton = null;
    target.ivMic = null;
    target.ivLoudSpeaker = null;
    target.mAudioReceiverView = null;
    target.mIvAvatar = null;

    // The listeners are removed through the binding's own references, since the fragment's fields
    // are already null.
    openDoorView.setOnClickListener(null);
    openDoorView = null;
    micView.setOnClickListener(null);
    micView = null;
    speakerView.setOnClickListener(null);
    speakerView = null;
    audioReceiverView.setOnClickListener(null);
    audioReceiverView = null;
    hangupView.setOnClickListener(null);
    hangupView = null;
  }
}
