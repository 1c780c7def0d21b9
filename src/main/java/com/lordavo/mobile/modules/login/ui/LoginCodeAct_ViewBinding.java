/*
 * Connects LoginCodeAct to its layout. The constructor looks up each required view under source,
 * stores it in the matching public field of the activity, and routes clicks on tvResend to
 * onViewClicked. unbind reverses this by nulling those fields and removing the click listener, and
 * a second call throws because target is already cleared.
 */
package com.lordavo.mobile.modules.login.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.login.widget.VerificationCodeView;
import com.lordavo.mobile.widget.view.BTopBar;

import binding.ClickAction;
import binding.ViewFinder;

public class LoginCodeAct_ViewBinding implements Unbinder {
  public LoginCodeAct target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field is nulled.
   */
  public View tvResendView;

  @UiThread
  public LoginCodeAct_ViewBinding(final LoginCodeAct target, View source) {
    this.target = target;

    View view;
    target.titleBar = ViewFinder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", BTopBar.class);
    view = ViewFinder.findRequiredView(source, R.id.tvResend, "field 'tvResend' and method 'onViewClicked'");
    target.tvResend = ViewFinder.castView(view, R.id.tvResend, "field 'tvResend'", TextView.class);
    tvResendView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCode = ViewFinder.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", VerificationCodeView.class);
    target.tvMobile = ViewFinder.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.rlMain = ViewFinder.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginCodeAct target = this.target;
    // target doubles as the bound flag; it is nulled just below, so unbind succeeds only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleBar = null;
    target.tvResend = null;
    target.llCode = null;
    target.tvMobile = null;
    target.rlMain = null;

    tvResendView.setOnClickListener(null);
    tvResendView = null;
  }
}
