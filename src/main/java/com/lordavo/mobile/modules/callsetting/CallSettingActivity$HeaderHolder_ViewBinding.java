/*
 * Connects the public view fields of CallSettingActivity.HeaderHolder to views found under a given
 * root view, and releases them again. The constructor stores the holder and fills each field
 * through ViewFinder by layout id, using the typed lookup for the text, image and switch fields
 * and the untyped one for plain rows. unbind then clears every field the constructor set. A
 * binding can be unbound only once, so it has to be created on the inflated header before the
 * holder's views are used.
 */
package com.lordavo.mobile.modules.callsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.kwad.sdk.R;

import binding.ViewFinder;

public class CallSettingActivity$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public CallSettingActivity.HeaderHolder target;

  @UiThread
  public CallSettingActivity$HeaderHolder_ViewBinding(CallSettingActivity.HeaderHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field being bound and is passed with each lookup alongside the id.
    target.mViewContact = ViewFinder.findRequiredView(source, R.id.view_contact, "field 'mViewContact'");
    target.mViewContactDesc = ViewFinder.findRequiredView(source, R.id.view_contact_desc, "field 'mViewContactDesc'");
    target.mViewTransform = ViewFinder.findRequiredView(source, R.id.view_transform, "field 'mViewTransform'");
    target.mTvRoomAddress = ViewFinder.findRequiredViewAsType(source, R.id.tv_room_address, "field 'mTvRoomAddress'", TextView.class);
    target.mTvPhoneNumber = ViewFinder.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mIvTransformArrow = ViewFinder.findRequiredViewAsType(source, R.id.iv_transform_arrow, "field 'mIvTransformArrow'", ImageView.class);
    target.mTvUnbind = ViewFinder.findRequiredViewAsType(source, R.id.tv_unbind, "field 'mTvUnbind'", TextView.class);
    target.mViewTransformDesc = ViewFinder.findRequiredView(source, R.id.view_transform_desc, "field 'mViewTransformDesc'");
    target.mViewPhoneOneKey = ViewFinder.findRequiredView(source, R.id.view_phone_onekey, "field 'mViewPhoneOneKey'");
    target.mSwitchPhoneOnekey = ViewFinder.findRequiredViewAsType(source, R.id.switch_phone_onekey, "field 'mSwitchPhoneOnekey'", SwitchCompat.class);
    target.mViewPhoneOneKeyDesc = ViewFinder.findRequiredView(source, R.id.view_phone_onekey_desc, "field 'mViewPhoneOneKeyDesc'");
    target.mViewOneKey = ViewFinder.findRequiredView(source, R.id.view_onekey, "field 'mViewOneKey'");
    target.mSwitchOnekey = ViewFinder.findRequiredViewAsType(source, R.id.switch_onekey, "field 'mSwitchOnekey'", SwitchCompat.class);
    target.mViewOneKeyDesc = ViewFinder.findRequiredView(source, R.id.view_onekey_desc, "field 'mViewOneKeyDesc'");
    target.mViewDisturb = ViewFinder.findRequiredView(source, R.id.view_disturb, "field 'mViewDisturb'");
  }

  @Override
  public void unbind() {
    CallSettingActivity.HeaderHolder target = this.target;
    // A null target means unbind already ran. The reference is cleared before the fields, so a
    // repeat call fails here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, so the holder keeps no reference to the header
    // views.
    target.mViewContact = null;
    target.mViewContactDesc = null;
    target.mViewTransform = null;
    target.mTvRoomAddress = null;
    target.mTvPhoneNumber = null;
    target.mIvTransformArrow = null;
    target.mTvUnbind = null;
    target.mViewTransformDesc = null;
    target.mViewPhoneOneKey = null;
    target.mSwitchPhoneOnekey = null;
    target.mViewPhoneOneKeyDesc = null;
    target.mViewOneKey = null;
    target.mSwitchOnekey = null;
    target.mViewOneKeyDesc = null;
    target.mViewDisturb = null;
  }
}
