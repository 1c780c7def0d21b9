/*
 * Connects a PushPhotoAdapter.PhotoViewHolder to its photo and delete image views, both required,
 * so a layout missing either one throws when the holder is built. unbind clears both fields, and a
 * second call throws IllegalStateException.
 */
package com.lordavo.mobile.modules.cycle.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import butterknife.internal.Utils;

public class PushPhotoAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
  public PushPhotoAdapter.PhotoViewHolder target;

  @UiThread
  public PushPhotoAdapter$PhotoViewHolder_ViewBinding(PushPhotoAdapter.PhotoViewHolder target,
      View source) {
    this.target = target;

    target.photoImage = Utils.findRequiredViewAsType(source, R.id.photo_image, "field 'photoImage'", ImageView.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'deleteImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PushPhotoAdapter.PhotoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImage = null;
    target.deleteImage = null;
  }
}
