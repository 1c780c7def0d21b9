/*
 * Sets ModuleShortPlayViewHolder's background ImageView and makes a click on that same view call
 * onClickMore. unbind clears the field, removes the listener and may run only once.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lordavo.mobile.R;

public class ModuleShortPlayViewHolder_ViewBinding implements Unbinder {
  public ModuleShortPlayViewHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  public View moreView;

  @UiThread
  public ModuleShortPlayViewHolder_ViewBinding(final ModuleShortPlayViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the view is fetched once and then
    // cast.
    view = ViewFinder.findRequiredView(source, R.id.iv_bg, "field 'ivBigBackground' and method 'onClickMore'");
    target.ivBigBackground = ViewFinder.castView(view, R.id.iv_bg, "field 'ivBigBackground'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
  }

  @Override
  public void unbind() {
    ModuleShortPlayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigBackground = null;

    // Removing the listener stops the view from calling into the holder after unbind.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
