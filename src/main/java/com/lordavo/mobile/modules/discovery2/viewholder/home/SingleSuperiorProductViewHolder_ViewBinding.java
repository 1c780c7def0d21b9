/*
 * Binds SingleSuperiorProductViewHolder's five required views from the layout and nulls them on
 * unbind. findRequiredViewAsType fails when an id is missing or has the wrong type, and names the
 * field in its message.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class SingleSuperiorProductViewHolder_ViewBinding implements Unbinder {
  public SingleSuperiorProductViewHolder target;

  @UiThread
  public SingleSuperiorProductViewHolder_ViewBinding(SingleSuperiorProductViewHolder target,
      View source) {
    this.target = target;

    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleSuperiorProductViewHolder target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so a later bind on it would fail.
    target.ivProduct = null;
    target.tvProductName = null;
    target.tvShopName = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
  }
}
