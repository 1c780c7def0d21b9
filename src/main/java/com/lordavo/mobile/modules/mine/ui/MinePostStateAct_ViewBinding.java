/*
 * Binds MinePostStateAct's mail address label and its confirm button, and routes taps on the
 * button to onClickView. The button is also kept in a numbered field so unbind can clear its
 * listener. unbind nulls both activity fields and throws if it is called again.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;

import binding.ClickAction;
import binding.ViewFinder;

public class MinePostStateAct_ViewBinding implements Unbinder {
  public MinePostStateAct target;

  public View view2131296572;

  @UiThread
  public MinePostStateAct_ViewBinding(final MinePostStateAct target, View source) {
    this.target = target;

    View view;
    target.mailAddress = ViewFinder.findRequiredViewAsType(source, R.id.mail_address, "field 'mailAddress'", TextView.class);
    // The button is both a field and a click target, so it is found once and cast to Button for
    // the field.
    view = ViewFinder.findRequiredView(source, R.id.btn_know, "field 'btnKnow' and method 'onClickView'");
    target.btnKnow = ViewFinder.castView(view, R.id.btn_know, "field 'btnKnow'", Button.class);
    view2131296572 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MinePostStateAct target = this.target;
    // Throws on a second unbind, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailAddress = null;
    target.btnKnow = null;

    view2131296572.setOnClickListener(null);
    view2131296572 = null;
  }
}
