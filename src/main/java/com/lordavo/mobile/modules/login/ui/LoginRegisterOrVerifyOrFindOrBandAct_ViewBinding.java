/*
 * Wires the views of the login activity's layout into that activity's fields and forwards their
 * clicks to its clickFun, onViewClicked and acceptSecret handlers. The constructor looks up each
 * view in source by id and casts it where a field is filled. For each clickable view it attaches a
 * ClickAction that calls the matching handler, and it keeps that view in a field of this binding.
 * unbind reverses both steps: it nulls the activity's view fields, then detaches and drops every
 * kept view. It may run once after construction, because a second call throws.
 */
package com.lordavo.mobile.modules.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.jy.ad.sdk.R;

import binding.ClickAction;
import binding.ViewFinder;

public class LoginRegisterOrVerifyOrFindOrBandAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public LoginRegisterOrVerifyOrFindOrBandAct target;

  /**
   * Each view that gets a listener is kept in one of these nine fields, so unbind can remove that
   * listener even after the activity's own field for the view is cleared.
   */
  public View ivEditCloseClick;
  public View btnSendCodeClick;
  public View tvWxClick;
  public View mCheckBoxClick;
  public View secretTextClick;
  public View clickTarget1;
  public View clickTarget2;
  public View clickTarget3;
  public View onViewClickTarget;

  @UiThread
  public LoginRegisterOrVerifyOrFindOrBandAct_ViewBinding(LoginRegisterOrVerifyOrFindOrBandAct target, View source) {
    this.target = target;

    target.tvNationCode = ViewFinder.findRequiredViewAsType(source, R.id.tv_transfer_nation_code, "field 'tvNationCode'", TextView.class);
    target.edtMobile = ViewFinder.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    // Reused for each lookup; a view is found once and that same instance both fills the activity
    // field and receives the listener.
    View view;
    // The quoted text names both the field and the handler this id feeds, which shows that one
    // lookup serves both purposes.
    view = ViewFinder.findRequiredView(source, R.id.iv_edit_close, "field 'ivEditClose' and method 'clickFun'");
    target.ivEditClose = ViewFinder.castView(view, R.id.iv_edit_close, "field 'ivEditClose'", ImageView.class);
    ivEditCloseClick = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.clickFun(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onViewClicked'");
    target.btnSendCode = ViewFinder.castView(view, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    btnSendCodeClick = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = ViewFinder.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxClick = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBsh = ViewFinder.findRequiredViewAsType(source, R.id.ll_bsh, "field 'llBsh'", LinearLayout.class);
    target.llThirdLogin = ViewFinder.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", LinearLayout.class);
    target.llMain = ViewFinder.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // The check box and the tv_secret text below both call acceptSecret, so tapping either one
    // toggles the same selected state.
    view = ViewFinder.findRequiredView(source, R.id.check_box, "field 'mCheckBox' and method 'acceptSecret'");
    target.mCheckBox = ViewFinder.castView(view, R.id.check_box, "field 'mCheckBox'", ImageView.class);
    mCheckBoxClick = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.acceptSecret(v);
      }
    });
    // Only a listener is bound for this id; the activity has no field for this view.
    view = ViewFinder.findRequiredView(source, R.id.tv_secret, "method 'acceptSecret'");
    secretTextClick = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.acceptSecret(v);
      }
    });
    // These three views all forward to clickFun, which switches on v.getId(), so the id a listener
    // sits on decides which branch runs.
    view = ViewFinder.findRequiredView(source, R.id.ll_nation_code, "method 'clickFun'");
    clickTarget1 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.clickFun(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_register_agreement, "method 'clickFun'");
    clickTarget2 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.clickFun(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_register_privacy, "method 'clickFun'");
    clickTarget3 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.clickFun(v);
      }
    });
    // Like btn_send_code and tv_wx, this view goes to onViewClicked, which picks its branch by
    // view id.
    view = ViewFinder.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    onViewClickTarget = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the rest of unbind can use it after the field is cleared.
    LoginRegisterOrVerifyOrFindOrBandAct target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here before anything else
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same set the constructor filled; the tv_secret and click-only ids
    // never had activity fields.
    target.tvNationCode = null;
    target.edtMobile = null;
    target.ivEditClose = null;
    target.btnSendCode = null;
    target.tvWx = null;
    target.tvTitle = null;
    target.llBsh = null;
    target.llThirdLogin = null;
    target.llMain = null;
    target.mCheckBox = null;

    // Detaching before dropping the reference leaves no ClickAction that still calls into the
    // cleared target.
    ivEditCloseClick.setOnClickListener(null);
    ivEditCloseClick = null;
    btnSendCodeClick.setOnClickListener(null);
    btnSendCodeClick = null;
    tvWxClick.setOnClickListener(null);
    tvWxClick = null;
    mCheckBoxClick.setOnClickListener(null);
    mCheckBoxClick = null;
    secretTextClick.setOnClickListener(null);
    secretTextClick = null;
    clickTarget1.setOnClickListener(null);
    clickTarget1 = null;
    clickTarget2.setOnClickListener(null);
    clickTarget2 = null;
    clickTarget3.setOnClickListener(null);
    clickTarget3 = null;
    onViewClickTarget.setOnClickListener(null);
    onViewClickTarget = null;
  }
}
