/*
 * Binds CircleUserInfoActivity's four view fields: the constructor looks each one up by id under
 * source and assigns it on the target, and unbind nulls the same four fields and drops the target
 * reference.
 */
package com.lordavo.mobile.modules.cycle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ViewFinder;

public class CircleUserInfoActivity_ViewBinding implements Unbinder {
  public CircleUserInfoActivity target;

  @UiThread
  public CircleUserInfoActivity_ViewBinding(CircleUserInfoActivity target, View source) {
    // The target is stored so that unbind can later clear the fields of this same instance.
    this.target = target;

    target.tvUserName = ViewFinder.findViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivGender = ViewFinder.findViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.ivHeadPortrait = ViewFinder.findViewAsType(source, R.id.iv_headportrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvConstellation = ViewFinder.findViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleUserInfoActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.ivGender = null;
    target.ivHeadPortrait = null;
    target.tvConstellation = null;
  }
}
