/*
 * Binds the layout views of FacePayDetailFragment into its public fields, and clears those fields
 * again. The constructor looks up each id in the given source view, casts it to the expected type,
 * and passes along a string naming the field. unbind can succeed only once: it clears target
 * before touching the fields, so a second call throws IllegalStateException.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;
import com.lordavo.mobile.widget.view.BTopBar;

import binding.ViewFinder;

public class FacePayDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are being filled. It is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private FacePayDetailFragment target;

  @UiThread
  public FacePayDetailFragment_ViewBinding(FacePayDetailFragment target, View source) {
    this.target = target;

    target.mBTopBar = ViewFinder.findViewAs(source, R.id.bTopBar, "field 'mBTopBar'", BTopBar.class);
    target.tvUserName = ViewFinder.findViewAs(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhoneNumber = ViewFinder.findViewAs(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.ivAvatar = ViewFinder.findViewAs(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvRefundDesc = ViewFinder.findViewAs(source, R.id.tv_refund_desc, "field 'tvRefundDesc'", TextView.class);
    target.tvOrderNum = ViewFinder.findViewAs(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvDepName = ViewFinder.findViewAs(source, R.id.tv_dep_name, "field 'tvDepName'", TextView.class);
    target.tvRoomName = ViewFinder.findViewAs(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvPayTime = ViewFinder.findViewAs(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvMonthCount = ViewFinder.findViewAs(source, R.id.tv_month_count, "field 'tvMonthCount'", TextView.class);
    target.tvFaceExpires = ViewFinder.findViewAs(source, R.id.tv_face_expires, "field 'tvFaceExpires'", TextView.class);
    target.tvPayAmount = ViewFinder.findViewAs(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.tvOriginalCost = ViewFinder.findViewAs(source, R.id.tv_original_cost, "field 'tvOriginalCost'", TextView.class);
    target.tvSale = ViewFinder.findViewAs(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvPayWay = ViewFinder.findViewAs(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    // Both groups are ConstraintLayout Group objects, which lets the fragment hide a set of views
    // with one visibility call.
    target.mGroupSale = ViewFinder.findViewAs(source, R.id.group_sale, "field 'mGroupSale'", Group.class);
    target.mGroupOriginal = ViewFinder.findViewAs(source, R.id.group_original_cost, "field 'mGroupOriginal'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacePayDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a second unbind reaches the exception
    // instead of resetting the fields again.
    this.target = null;

    // Only the bound view fields are reset to null, so the fragment no longer holds its views;
    // rePhone is left as it is.
    target.mBTopBar = null;
    target.tvUserName = null;
    target.tvPhoneNumber = null;
    target.ivAvatar = null;
    target.tvRefundDesc = null;
    target.tvOrderNum = null;
    target.tvDepName = null;
    target.tvRoomName = null;
    target.tvPayTime = null;
    target.tvMonthCount = null;
    target.tvFaceExpires = null;
    target.tvPayAmount = null;
    target.tvOriginalCost = null;
    target.tvSale = null;
    target.tvPayWay = null;
    target.mGroupSale = null;
    target.mGroupOriginal = null;
  }
}
