/*
 * Binds an AuthRoomListAdapter.RoomViewHolder to the four views in its row. The constructor looks
 * up each view by id inside the source view and stores it in the holder's field. unbind later
 * clears those fields and drops the target. A binding can be unbound only once: a second call
 * finds target already null and throws.
 */
package com.lordavo.mobile.modules.pickroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class AuthRoomListAdapter$RoomViewHolder_ViewBinding implements Unbinder {
  public AuthRoomListAdapter.RoomViewHolder target;

  @UiThread
  public AuthRoomListAdapter$RoomViewHolder_ViewBinding(AuthRoomListAdapter.RoomViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source, and the quoted field name
    // goes into the error message.
    target.tvDepName = Utils.findRequiredViewAsType(source, R.id.tvDepName, "field 'tvDepName'", TextView.class);
    target.tvIdentifyType = Utils.findRequiredViewAsType(source, R.id.tvIdentifyType, "field 'tvIdentifyType'", TextView.class);
    // The field name and the id differ here: tvAddress is looked up by tv_room_address.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_room_address, "field 'tvAddress'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthRoomListAdapter.RoomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepName = null;
    target.tvIdentifyType = null;
    target.tvAddress = null;
    target.ivCheck = null;
  }
}
