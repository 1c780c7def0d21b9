/*
 * Wires IncomingWaitFragment to its layout. The constructor finds each required view by id,
 * assigns the fragment's fields, and attaches DebouncingOnClickListener wrappers that forward four
 * clicks to the fragment's handler methods. unbind nulls those fields and detaches the listeners.
 */
package com.lordavo.mobile.modules.doorvideo.video.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IncomingWaitFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and serves as the marker that bindings were cleared.
   */
  public IncomingWaitFragment target;

  /**
   * This and the three fields below keep the clickable views so unbind can detach their listeners.
   */
  public View refuseCallView;

  public View acceptCallView;

  public View openDoorView;

  public View audioCallView;

  @UiThread
  public IncomingWaitFragment_ViewBinding(final IncomingWaitFragment target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.door_video_iv_avater, "field 'mIvAvatar'", ImageView.class);
    target.tvDepName = Utils.findRequiredViewAsType(source, R.id.door_video_tv_dep_name, "field 'tvDepName'", TextView.class);
    target.tvDoorName = Utils.findRequiredViewAsType(source, R.id.door_video_tv_door_name, "field 'tvDoorName'", TextView.class);
    target.tvPhotoDesc = Utils.findRequiredViewAsType(source, R.id.door_video_tv_photo_desc, "field 'tvPhotoDesc'", TextView.class);
    // Fetched once as a View, then cast to LinearLayout for the field and also given the accept
    // click listener.
    view = Utils.findRequiredView(source, R.id.door_video_layout_accept, "field 'mLayoutAccept' and method 'onAcceptCall'");
    target.mLayoutAccept = Utils.castView(view, R.id.door_video_layout_accept, "field 'mLayoutAccept'", LinearLayout.class);
    acceptCallView = view;
    // Butter Knife's debouncing wrapper drops rapid repeated clicks before forwarding to
    // onAcceptCall.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptCall(p0);
      }
    });
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'mViewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.audio_receiver, "field 'mAudioReceiverView' and method 'onAcceptAudioCall'");
    // Kept as a plain View.
    target.mAudioReceiverView = view;
    audioCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptAudioCall(p0);
      }
    });

    // This and the open-door view are click targets only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.door_video_layout_permission_tip, "method 'onRefuseCall'");
    refuseCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefuseCall(p0);
      }
    });
    // onClickOpenDoor casts this view to AnimateButton.
    view = Utils.findRequiredView(source, R.id.door_video_layout_call, "method 'onClickOpenDoor'");
    openDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenDoor(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncomingWaitFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.tvDepName = null;
    target.tvDoorName = null;
    target.tvPhotoDesc = null;
    target.mLayoutAccept = null;
    target.mViewStub = null;
    target.mAudioReceiverView = null;

    // Removing listeners drops the anonymous classes that hold the fragment.
    acceptCallView.setOnClickListener(null);
    acceptCallView = null;
    audioCallView.setOnClickListener(null);
    audioCallView = null;
    refuseCallView.setOnClickListener(null);
    refuseCallView = null;
    openDoorView.setOnClickListener(null);
    openDoorView = null;
  }
}
