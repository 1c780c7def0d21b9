/*
 * Binds FaceResultFragment's two text views, its two buttons and its back view, and wires the back
 * view's clicks to onCloseClick. unbind resets the fields, detaches that listener, and throws
 * IllegalStateException if it is called a second time.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import binding.ClickAction;
import binding.ViewFinder;

public class FaceResultFragment_ViewBinding implements Unbinder {
  private FaceResultFragment target;

  private View backView;

  @UiThread
  public FaceResultFragment_ViewBinding(FaceResultFragment target, View source) {
    this.target = target;

    target.mTvResult = ViewFinder.findViewAs(source, R.id.tv_msg, "field 'mTvResult'", TextView.class);
    target.mTvResultDesc = ViewFinder.findViewAs(source, R.id.tv_msg2, "field 'mTvResultDesc'", TextView.class);
    target.btn1 = ViewFinder.findViewAs(source, R.id.btn_1, "field 'btn1'", Button.class);
    target.btn2 = ViewFinder.findViewAs(source, R.id.btn_2, "field 'btn2'", Button.class);
    View view;
    // A single lookup serves both the ivBack field and the onCloseClick click handler, as the
    // description string shows.
    view = ViewFinder.findView(source, R.id.iv_back, "field 'ivBack' and method 'onCloseClick'");
    target.ivBack = view;
    backView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, which is what makes a second unbind throw.
    this.target = null;

    target.mTvResult = null;
    target.mTvResultDesc = null;
    target.btn1 = null;
    target.btn2 = null;
    target.ivBack = null;

    // The listener is detached so the back view no longer calls into the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
