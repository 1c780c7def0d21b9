/*
 * Wires PraiseViewHolder's divider and text view from the row view and nulls them on unbind.
 */
package com.lordavo.mobile.modules.cycle.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class PraiseViewHolder_ViewBinding implements Unbinder {
  public PraiseViewHolder target;

  @UiThread
  public PraiseViewHolder_ViewBinding(PraiseViewHolder target, View source) {
    this.target = target;

    // Both views are required, and the text view must be a TextView.
    target.viewLine = ViewFinder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvPraiseContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_praise_content, "field 'tvPraiseContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PraiseViewHolder target = this.target;
    // A second unbind throws here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLine = null;
    target.tvPraiseContent = null;
  }
}
