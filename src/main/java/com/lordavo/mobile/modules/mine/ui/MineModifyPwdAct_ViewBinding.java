/*
 * Connects MineModifyPwdAct to its layout. The constructor finds the three PasswordInputView
 * fields, the commit button and the tip TextView in the source view and assigns them to the
 * activity. It also routes the button's clicks to onViewClicked, which starts the password change.
 * unbind nulls all five fields and removes the listener; calling it twice throws
 * IllegalStateException.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.PasswordInputView;

import binding.ClickAction;
import binding.ViewFinder;

public class MineModifyPwdAct_ViewBinding implements Unbinder {
  public MineModifyPwdAct target;

  /**
   * Held separately so unbind can still remove the click listener from the button after
   * target.btnCommit has been nulled.
   */
  public View btnCommitView;

  @UiThread
  public MineModifyPwdAct_ViewBinding(final MineModifyPwdAct target, View source) {
    this.target = target;

    View view;
    target.edtOldPwd = ViewFinder.findViewAsType(source, R.id.edt_old_pwd, "field 'edtOldPwd'", PasswordInputView.class);
    target.edtNewPwd = ViewFinder.findViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", PasswordInputView.class);
    target.edtNewPwdAgain = ViewFinder.findViewAsType(source, R.id.edt_new_pwd_again, "field 'edtNewPwdAgain'", PasswordInputView.class);
    // The button is found as a plain View first, so the same reference serves both the cast field
    // and the click listener.
    view = ViewFinder.findView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = ViewFinder.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTip = ViewFinder.findViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    MineModifyPwdAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOldPwd = null;
    target.edtNewPwd = null;
    target.edtNewPwdAgain = null;
    target.btnCommit = null;
    target.tvTip = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
