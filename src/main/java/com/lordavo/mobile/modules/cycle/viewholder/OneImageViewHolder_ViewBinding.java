/*
 * Adds OneImageViewHolder's image view on top of the text-row bindings and removes it on unbind.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import com.lordavo.mobile.R;

import binding.ViewFinder;

public class OneImageViewHolder_ViewBinding extends TextViewHolder_ViewBinding {
  public OneImageViewHolder target;

  @UiThread
  public OneImageViewHolder_ViewBinding(OneImageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The image view is required, and the parent bindings were already set by super.
    target.ivDynamicImage = ViewFinder.findRequiredViewAsType(source, R.id.iv_dynamic_image, "field 'ivDynamicImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    OneImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This holder's own field is nulled before super.unbind clears the parent's fields.
    target.ivDynamicImage = null;

    super.unbind();
  }
}
