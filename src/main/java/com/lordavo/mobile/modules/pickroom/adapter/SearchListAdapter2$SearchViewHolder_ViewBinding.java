/*
 * Binds SearchListAdapter2.SearchViewHolder to its name, address and role views by id under the
 * source view. unbind sets all three fields and the target to null, and a repeated unbind throws.
 */
package com.lordavo.mobile.modules.pickroom.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class SearchListAdapter2$SearchViewHolder_ViewBinding implements Unbinder {
  public SearchListAdapter2.SearchViewHolder target;

  @UiThread
  public SearchListAdapter2$SearchViewHolder_ViewBinding(SearchListAdapter2.SearchViewHolder target,
      View source) {
    this.target = target;

    target.tvDepName = Utils.findRequiredViewAsType(source, R.id.tvDepName, "field 'tvDepName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    // tvAuthType is required too, so the inflated layout must contain tvAuthType. Otherwise
    // binding throws and names the field.
    target.tvAuthType = Utils.findRequiredViewAsType(source, R.id.tvAuthType, "field 'tvAuthType'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchListAdapter2.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepName = null;
    target.tvAddress = null;
    target.tvAuthType = null;
  }
}
