/*
 * Binds SearchListAdapter.SearchViewHolder to its name and address views, found by id under the
 * source view. unbind nulls both fields and the target. Calling unbind twice throws, because the
 * first call already set target to null.
 */
package com.lordavo.mobile.modules.pickroom.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class SearchListAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  public SearchListAdapter.SearchViewHolder target;

  @UiThread
  public SearchListAdapter$SearchViewHolder_ViewBinding(SearchListAdapter.SearchViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if no view with this id is under source.
    target.tvDepName = Utils.findRequiredViewAsType(source, R.id.tvDepName, "field 'tvDepName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchListAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepName = null;
    target.tvAddress = null;
  }
}
