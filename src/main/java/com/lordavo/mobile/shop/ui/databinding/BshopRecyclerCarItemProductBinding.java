/*
 * Holds references to eleven views of a product row layout: check box, product image, delete and
 * arrow icons, price, name, spec, count, original price, discount and divider. Unlike the
 * inflate-based bindings in this package, it exposes bind, which wraps a view that already exists.
 * The one-argument bind uses DataBindingUtil's default component. The two-argument bind passes the
 * given component to ViewDataBinding.bind for this fixed layout and casts the result.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.widget.view.MediumTextView;

public abstract class BshopRecyclerCarItemProductBinding extends ViewDataBinding {

  public final CheckedTextView checkBox;

  public final ImageView productImage;

  public final ImageView deleteIcon;

  public final ImageView arrowIcon;

  public final MediumTextView priceView;

  public final TextView nameView;

  public final TextView specView;

  public final TextView countView;

  public final MediumTextView originalPriceView;

  public final MediumTextView discountView;

  public final View divider;

  public BshopRecyclerCarItemProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckedTextView checkBox, ImageView productImage, ImageView deleteIcon,
      ImageView arrowIcon, MediumTextView priceView, TextView nameView, TextView specView,
      TextView countView, MediumTextView originalPriceView, MediumTextView discountView,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.productImage = productImage;
    this.deleteIcon = deleteIcon;
    this.arrowIcon = arrowIcon;
    this.priceView = priceView;
    this.nameView = nameView;
    this.specView = specView;
    this.countView = countView;
    this.originalPriceView = originalPriceView;
    this.discountView = discountView;
    this.divider = divider;
  }

  /**
   * The view passed in must come from the layout used in the two-argument bind, or the cast fails.
   */
  public static BshopRecyclerCarItemProductBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BshopRecyclerCarItemProductBinding bind(View view,
      Object component) {
    return (BshopRecyclerCarItemProductBinding) ViewDataBinding.bind(component, view, R.layout.bshop_recycler_car_item_product)
      ;
  }
}
