/*
 * Binds the ten required views of SuperiorProductViewHolder, five for each product column, and
 * nulls them on unbind. Each lookup fails, with the field name in its message, when the id is
 * missing or has the wrong type.
 */
package com.lordavo.mobile.modules.discovery2.viewholder.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordavo.mobile.R;

public class SuperiorProductViewHolder_ViewBinding implements Unbinder {
  public SuperiorProductViewHolder target;

  @UiThread
  public SuperiorProductViewHolder_ViewBinding(SuperiorProductViewHolder target, View source) {
    this.target = target;

    // First column: image, name, shop, price and original price.
    target.ivProduct1 = Utils.findRequiredViewAsType(source, R.id.iv_product_1, "field 'ivProduct1'", ImageView.class);
    target.tvProductName1 = Utils.findRequiredViewAsType(source, R.id.tv_product_name_1, "field 'tvProductName1'", TextView.class);
    target.tvShopName1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_1, "field 'tvShopName1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
    target.tvOriginalPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_original_price_1, "field 'tvOriginalPrice1'", TextView.class);
    // Second column, the same five views with the _2 ids.
    target.ivProduct2 = Utils.findRequiredViewAsType(source, R.id.iv_product_2, "field 'ivProduct2'", ImageView.class);
    target.tvProductName2 = Utils.findRequiredViewAsType(source, R.id.tv_product_name_2, "field 'tvProductName2'", TextView.class);
    target.tvShopName2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_2, "field 'tvShopName2'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tvPrice2'", TextView.class);
    target.tvOriginalPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_original_price_2, "field 'tvOriginalPrice2'", TextView.class);
  }

  @Override
  public void unbind() {
    SuperiorProductViewHolder target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field is nulled, so the holder's views stay null until it is bound again.
    target.ivProduct1 = null;
    target.tvProductName1 = null;
    target.tvShopName1 = null;
    target.tvPrice1 = null;
    target.tvOriginalPrice1 = null;
    target.ivProduct2 = null;
    target.tvProductName2 = null;
    target.tvShopName2 = null;
    target.tvPrice2 = null;
    target.tvOriginalPrice2 = null;
  }
}
