/*
 * Connects FaceStartupFragment to its layout. The constructor looks up each required view in
 * source, puts the two kept views into the fragment's public fields, and installs click listeners
 * that forward to the fragment's handler methods. The four clickable views are held in fields so
 * unbind can detach their listeners later. unbind clears the fragment's fields and the held views,
 * and it can run only once per binding.
 */
package com.lordavo.mobile.modules.authmgr.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.BTopBar;

import binding.ClickAction;
import binding.ViewFinder;

public class FaceStartupFragment_ViewBinding implements Unbinder {
  private FaceStartupFragment target;

  private View checkView;

  private View noticeTextView;

  private View faceNoticeView;

  private View startupButton;

  @UiThread
  public FaceStartupFragment_ViewBinding(final FaceStartupFragment target, View source) {
    this.target = target;

    View view;
    target.mBTopBar = ViewFinder.findRequiredViewAsType(source, R.id.topbar_common, "field 'mBTopBar'", BTopBar.class);
    // iv_check is both the mCheckView field and the onClickProtocalView trigger, so one lookup
    // feeds both.
    view = ViewFinder.findRequiredView(source, R.id.iv_check, "field 'mCheckView' and method 'onClickProtocalView'");
    target.mCheckView = ViewFinder.castView(view, R.id.iv_check, "field 'mCheckView'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickProtocalView(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_notice, "method 'onClickProtocalText'");
    noticeTextView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickProtocalText(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_notice_face, "method 'onClickFaceProtocalView'");
    faceNoticeView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickFaceProtocalView(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_sign, "method 'onClickStartupCamera'");
    startupButton = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickStartupCamera(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceStartupFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields read null, so it must not touch them until a new
    // binding fills them.
    target.mBTopBar = null;
    target.mCheckView = null;

    checkView.setOnClickListener(null);
    checkView = null;
    noticeTextView.setOnClickListener(null);
    noticeTextView = null;
    faceNoticeView.setOnClickListener(null);
    faceNoticeView = null;
    startupButton.setOnClickListener(null);
    startupButton = null;
  }
}
