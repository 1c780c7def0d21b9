/*
 * Binds a WebActivity's layout views into its fields and sends clicks on three text views to the
 * activity's shared onViewClicked handler. The constructor looks up each view by resource id in
 * source, assigns it to target, and keeps the three clickable views in fields of its own. unbind
 * undoes this once: it clears target's fields, detaches the listeners and drops the kept views.
 */
package com.lordavo.mobile.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lordavo.mobile.R;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;

  /**
   * Kept so unbind can still reach this view to remove its listener after target's field is set to
   * null.
   */
  public View privacyRevocationButtonView;

  public View facePrivacyDisagreeView;

  public View facePrivacyAgreeView;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    // unbind checks this reference to tell whether the bindings are still live.
    this.target = target;

    View view;
    target.mWebContainer = ViewFinder.findRequiredViewAsType(source, R.id.view_webview_container, "field 'mWebContainer'", FrameLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_privacy_revocation_button, "field 'mPrivacyRevocationButton' and method 'onViewClicked'");
    target.mPrivacyRevocationButton = ViewFinder.castView(view, R.id.tv_privacy_revocation_button, "field 'mPrivacyRevocationButton'", TextView.class);
    privacyRevocationButtonView = view;
    // All three listeners call the same onViewClicked, so that method must tell the views apart by
    // the View it receives, for example by its id.
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPrivacyRevocationContent = ViewFinder.findRequiredViewAsType(source, R.id.llayout_privacy_revocation_content, "field 'mPrivacyRevocationContent'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_face_privacy_disagree, "field 'mFacePrivacyDisagree' and method 'onViewClicked'");
    target.mFacePrivacyDisagree = ViewFinder.castView(view, R.id.tv_face_privacy_disagree, "field 'mFacePrivacyDisagree'", TextView.class);
    facePrivacyDisagreeView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_face_privacy_agree, "field 'mFacePrivacyAgree' and method 'onViewClicked'");
    target.mFacePrivacyAgree = ViewFinder.castView(view, R.id.tv_face_privacy_agree, "field 'mFacePrivacyAgree'", TextView.class);
    facePrivacyAgreeView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFacePrivacyContent = ViewFinder.findRequiredViewAsType(source, R.id.llayout_face_privacy_content, "field 'mFacePrivacyContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebContainer = null;
    target.mPrivacyRevocationButton = null;
    target.mPrivacyRevocationContent = null;
    target.mFacePrivacyDisagree = null;
    target.mFacePrivacyAgree = null;
    target.mFacePrivacyContent = null;

    // The kept View fields are used here because target's matching fields were set to null above.
    privacyRevocationButtonView.setOnClickListener(null);
    privacyRevocationButtonView = null;
    facePrivacyDisagreeView.setOnClickListener(null);
    facePrivacyDisagreeView = null;
    facePrivacyAgreeView.setOnClickListener(null);
    facePrivacyAgreeView = null;
  }
}
