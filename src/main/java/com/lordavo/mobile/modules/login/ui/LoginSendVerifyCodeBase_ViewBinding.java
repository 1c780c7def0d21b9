/*
 * Binds thirteen views into fields of a LoginSendVerifyCodeBase and wires ten clickable views to
 * three of its handlers by their position in one array. The same array is kept so that unbind can
 * remove those listeners before nulling the fields.
 */
package com.lordavo.mobile.modules.login.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import com.lordavo.mobile.R;
import binding.ClickAction;
import binding.ViewFinder;

/**
 * Binds the login page's views by resource id and routes their clicks to its handlers, for the
 * login, verify-code login and bind-third-party pages that share this base. unbind reverses it.
 */
public class LoginSendVerifyCodeBase_ViewBinding implements Unbinder {
  /**
   * This field is null after unbind, which is how a second unbind is detected.
   */
  public LoginSendVerifyCodeBase target;
  /**
   * Also holds the agreement, privacy and secret views, which have no field on the page, so their
   * listeners can still be removed.
   */
  public View[] clickViews;

  @UiThread
  public LoginSendVerifyCodeBase_ViewBinding(final LoginSendVerifyCodeBase target, View source) {
    this.target = target;
    target.tvNationCode = ViewFinder.findRequiredViewAsType(source, R.id.tv_transfer_nation_code, "field 'tvNationCode'", TextView.class);
    target.edtMobile = ViewFinder.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.ivEditClose = ViewFinder.findRequiredViewAsType(source, R.id.iv_edit_close, "field 'ivEditClose'", ImageView.class);
    target.btnSendCode = ViewFinder.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    target.tvWx = ViewFinder.findRequiredView(source, R.id.view_wx, "field 'tvWx'");
    target.tvQq = ViewFinder.findRequiredView(source, R.id.view_qq, "field 'tvQq'");
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPageDesc = ViewFinder.findRequiredViewAsType(source, R.id.tv_page_desc, "field 'tvPageDesc'", TextView.class);
    target.llBsh = ViewFinder.findRequiredViewAsType(source, R.id.ll_bsh, "field 'llBsh'", LinearLayout.class);
    target.llThirdLogin = ViewFinder.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", ViewGroup.class);
    target.mCheckBox = ViewFinder.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", ImageView.class);
    target.llMain = ViewFinder.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", ViewGroup.class);
    target.tvPwdLogin = ViewFinder.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin'");
    // Array order acts as the routing table: the handler a view gets depends on its index.
    clickViews = new View[]{target.tvNationCode, target.ivEditClose, target.tvPwdLogin,
        ViewFinder.findRequiredView(source, R.id.tv_register_agreement, "method 'clickFun'"),
        ViewFinder.findRequiredView(source, R.id.tv_register_privacy, "method 'clickFun'"),
        target.btnSendCode, target.tvQq, target.tvWx,
        target.mCheckBox, ViewFinder.findRequiredView(source, R.id.tv_secret, "method 'acceptSecret'")};
    for (int i = 0; i < clickViews.length; i++) {
      // Indices 0 to 4 go to clickFun, 5 to 7 go to onViewClicked, and 8 and 9 go to acceptSecret.
      // For example, index 6, tvQq, calls onViewClicked with the clicked view. Inserting a view
      // shifts every later one into a different group.
      final int group = i < 5 ? 0 : i < 8 ? 1 : 2;
      clickViews[i].setOnClickListener(new ClickAction() {
        @Override
        public void doClick(View v) {
          if (group == 0) {
            target.clickFun(v);
          } else if (group == 1) {
            target.onViewClicked(v);
          } else {
            target.acceptSecret(v);
          }
        }
      });
    }
  }

  @Override
  public void unbind() {
    LoginSendVerifyCodeBase target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Listeners are removed first because each one captures target and would otherwise keep the
    // page reachable through its views.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    // Nulling the fields lets the views be collected even if the page object lives on.
    target.tvNationCode = null;
    target.edtMobile = null;
    target.ivEditClose = null;
    target.btnSendCode = null;
    target.tvWx = null;
    target.tvQq = null;
    target.tvTitle = null;
    target.tvPageDesc = null;
    target.llBsh = null;
    target.llThirdLogin = null;
    target.mCheckBox = null;
    target.llMain = null;
    target.tvPwdLogin = null;
  }
}
