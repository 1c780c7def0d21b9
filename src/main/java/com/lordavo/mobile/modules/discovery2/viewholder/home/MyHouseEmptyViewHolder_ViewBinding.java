/*
 * Attaches a click listener on v_place_holder that passes the clicked view to
 * MyHouseEmptyViewHolder.onClickView. It sets no holder fields, so unbind only detaches the
 * listener.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ClickAction;
import binding.ViewFinder;

import com.lordavo.mobile.R;

public class MyHouseEmptyViewHolder_ViewBinding implements Unbinder {
  public MyHouseEmptyViewHolder target;

  /**
   * The tapped view, kept only so unbind can detach its listener.
   */
  public View emptyView;

  @UiThread
  public MyHouseEmptyViewHolder_ViewBinding(final MyHouseEmptyViewHolder target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.v_place_holder, "method 'onClickView'");
    emptyView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // No holder fields need nulling, so only target and the listener are cleared; a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
