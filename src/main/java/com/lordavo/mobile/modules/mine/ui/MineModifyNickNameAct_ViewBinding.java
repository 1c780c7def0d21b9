/*
 * Connects MineModifyNickNameAct to its layout. The constructor looks up the nickname EditText and
 * the clear ImageView in the source view, assigns them to the activity's fields and routes the
 * clear icon's clicks to onViewClicked. unbind reverses all of this, and calling it a second time
 * throws IllegalStateException.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class MineModifyNickNameAct_ViewBinding implements Unbinder {
  public MineModifyNickNameAct target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been nulled.
   */
  public View ivPwdClearView;

  @UiThread
  public MineModifyNickNameAct_ViewBinding(final MineModifyNickNameAct target, View source) {
    this.target = target;

    View view;
    target.edtNickname = ViewFinder.findViewAsType(source, R.id.edt_nickname, "field 'edtNickname'", EditText.class);
    view = ViewFinder.findView(source, R.id.iv_pwd_clear, "field 'ivPwdClear' and method 'onViewClicked'");
    target.ivPwdClear = ViewFinder.castView(view, R.id.iv_pwd_clear, "field 'ivPwdClear'", ImageView.class);
    ivPwdClearView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineModifyNickNameAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNickname = null;
    target.ivPwdClear = null;

    ivPwdClearView.setOnClickListener(null);
    ivPwdClearView = null;
  }
}
