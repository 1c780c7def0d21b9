/*
 * Assigns the holder's two rent-type CheckedTextViews from the views found by id in the source
 * view and nulls them again on unbind.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class HouseRentTypeViewHolder_ViewBinding implements Unbinder {
  public HouseRentTypeViewHolder target;

  @UiThread
  public HouseRentTypeViewHolder_ViewBinding(HouseRentTypeViewHolder target, View source) {
    this.target = target;

    target.ctvOne = ViewFinder.findRequiredViewAsType(source, R.id.tv_renting_one, "field 'ctvOne'", CheckedTextView.class);
    target.ctvMore = ViewFinder.findRequiredViewAsType(source, R.id.tv_renting_more, "field 'ctvMore'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    HouseRentTypeViewHolder target = this.target;
    // Because target is nulled first, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvOne = null;
    target.ctvMore = null;
  }
}
