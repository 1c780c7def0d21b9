/*
 * Adds NineImageViewHolder's grid field on top of the text-row bindings and clears it on unbind.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.view.View;

import androidx.annotation.UiThread;

import com.lordavo.mobile.R;
import com.lordavo.mobile.modules.cycle.widget.NineGridView;

import binding.ViewFinder;

public class NineImageViewHolder_ViewBinding extends TextViewHolder_ViewBinding {
  public NineImageViewHolder target;

  @UiThread
  public NineImageViewHolder_ViewBinding(NineImageViewHolder target, View source) {
    // Parent bindings are set up first, and unbind reverses this by nulling the grid before
    // calling super.unbind.
    super(target, source);

    this.target = target;

    // The grid is required and must be a NineGridView.
    target.nineDynamicImages = ViewFinder.findRequiredViewAsType(source, R.id.nine_dynamic_images, "field 'nineDynamicImages'", NineGridView.class);
  }

  @Override
  public void unbind() {
    NineImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nineDynamicImages = null;

    super.unbind();
  }
}
