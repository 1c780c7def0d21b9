/*
 * Fills MineMailConfirmAct's top-bar and address fields and routes clicks on the confirm view to
 * onClickView, whose switch acts on that id. unbind clears the fields and detaches the listener.
 * It may run only once, since a repeat call throws IllegalStateException.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.CollapsingTopBar;

import binding.ClickAction;
import binding.ViewFinder;

public class MineMailConfirmAct_ViewBinding implements Unbinder {
  public MineMailConfirmAct target;

  public View viewConfirm;

  @UiThread
  public MineMailConfirmAct_ViewBinding(final MineMailConfirmAct target, View source) {
    this.target = target;

    View view;
    target.titleBar = ViewFinder.findViewAsType(source, R.id.face_open_pay_fragment_b_top_bar, "field 'titleBar'", CollapsingTopBar.class);
    target.mailAddress = ViewFinder.findViewAsType(source, R.id.mail_address, "field 'mailAddress'", TextView.class);
    // The confirm view gets no activity field, so viewConfirm is the only reference kept for
    // detaching its listener.
    view = ViewFinder.findView(source, R.id.confirm, "method 'onClickView'");
    viewConfirm = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineMailConfirmAct target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.titleBar = null;
      target.mailAddress = null;
      // Detached before the reference is dropped, because the listener holds the activity through
      // target.
      viewConfirm.setOnClickListener(null);
      viewConfirm = null;
    }
  }
}
