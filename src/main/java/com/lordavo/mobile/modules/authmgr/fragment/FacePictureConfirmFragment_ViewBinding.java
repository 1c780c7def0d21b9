/*
 * Binds FacePictureConfirmFragment's image and bottom area, and routes clicks on the tv_retake and
 * tv_use views to onViewClick. Both clicked views are kept so unbind can detach their listeners. A
 * second unbind throws IllegalStateException because target is already cleared.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import binding.ClickAction;
import binding.ViewFinder;

public class FacePictureConfirmFragment_ViewBinding implements Unbinder {
  private FacePictureConfirmFragment target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public FacePictureConfirmFragment_ViewBinding(FacePictureConfirmFragment target, View source) {
    this.target = target;

    target.mImageView = ViewFinder.findViewAs(source, R.id.image, "field 'mImageView'", ImageView.class);
    // bottomView is found under R.id.holder as a plain View, with no cast.
    target.bottomView = ViewFinder.findView(source, R.id.holder, "field 'bottomView'");
    View view;
    // The description string names the handler method rather than a field, because this view is
    // only kept for its click listener.
    view = ViewFinder.findView(source, R.id.tv_retake, "method 'onViewClick'");
    cancelView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tv_use, "method 'onViewClick'");
    confirmView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FacePictureConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mImageView = null;
    target.bottomView = null;

    // Removing the listeners stops these views from calling back into the fragment after unbind.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
