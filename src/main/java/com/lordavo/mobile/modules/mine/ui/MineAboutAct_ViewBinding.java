/*
 * Binds MineAboutAct's two TextViews and two clickable views from a source view. Clicks on either
 * clickable view go to onViewClicked. unbind undoes all of it.
 */
package com.lordavo.mobile.modules.mine.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lordavo.mobile.R;

public class MineAboutAct_ViewBinding implements Unbinder {
  public MineAboutAct target;

  /**
   * These fields hold the clickable views so unbind can remove their listeners.
   */
  public View view2131299707;
  public View view2131299710;

  @UiThread
  public MineAboutAct_ViewBinding(final MineAboutAct target, View source) {
    this.target = target;

    View view;
    target.tvVersionId = ViewFinder.findViewAsType(source, R.id.tv_version_id, "field 'tvVersionId'", TextView.class);
    target.tvCopyId = ViewFinder.findViewAsType(source, R.id.tv_copy_id, "field 'tvCopyId'", TextView.class);
    // The description strings name the field or method being bound and are passed to ViewFinder
    // with the id.
    view = ViewFinder.findView(source, R.id.tv_agreement_id, "method 'onViewClicked'");
    view2131299707 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.tv_policy_id, "method 'onViewClicked'");
    view2131299710 = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineAboutAct target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionId = null;
    target.tvCopyId = null;

    // Clearing the listeners drops the anonymous ClickActions, which hold a reference to the
    // activity.
    view2131299707.setOnClickListener(null);
    view2131299707 = null;
    view2131299710.setOnClickListener(null);
    view2131299710 = null;
  }
}
