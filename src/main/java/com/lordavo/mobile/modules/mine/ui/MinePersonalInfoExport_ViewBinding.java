/*
 * Binds MinePersonalInfoExport's title bar, mail input and clear icon, and routes taps on the
 * clear icon to onClickView. The clear icon is also kept in a numbered field so unbind can drop
 * its listener. unbind nulls the three activity fields and throws if it is called again.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.CollapsingTopBar;

import binding.ClickAction;
import binding.ViewFinder;

public class MinePersonalInfoExport_ViewBinding implements Unbinder {
  public MinePersonalInfoExport target;

  public View view2131296893;

  @UiThread
  public MinePersonalInfoExport_ViewBinding(final MinePersonalInfoExport target, View source) {
    this.target = target;

    View view;
    target.titleBar = ViewFinder.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CollapsingTopBar.class);
    target.mailEd = ViewFinder.findRequiredViewAsType(source, R.id.mail_edit, "field 'mailEd'", EditText.class);
    // The clear icon is both a field and a click target, so it is found once, cast to ImageView
    // for the field, and given the listener.
    view = ViewFinder.findRequiredView(source, R.id.mail_clear_IV, "field 'clearImg' and method 'onClickView'");
    target.clearImg = ViewFinder.castView(view, R.id.mail_clear_IV, "field 'clearImg'", ImageView.class);
    view2131296893 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MinePersonalInfoExport target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mailEd = null;
    target.clearImg = null;

    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
