/*
 * Finds the praise RecyclerView by id for a PraiseViewHolder and clears the field on unbind.
 */
package com.lordavo.mobile.modules.cycle.viewholder.detail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.lordavo.mobile.R;

public class PraiseViewHolder_ViewBinding implements Unbinder {
  public PraiseViewHolder target;

  @UiThread
  public PraiseViewHolder_ViewBinding(PraiseViewHolder target, View source) {
    this.target = target;

    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.rv_praise, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PraiseViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
