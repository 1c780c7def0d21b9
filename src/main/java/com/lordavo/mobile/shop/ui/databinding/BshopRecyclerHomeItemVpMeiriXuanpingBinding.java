/*
 * Abstract binding for a promotion item layout: it holds the image, tag, title, subtitle and price
 * views and the PromotionViewData last set, and offers inflate helpers. The one-argument inflate
 * uses the library's default binding component. The two-argument form inflates the layout with a
 * null parent and attachToParent false, so the caller must add the returned root view to a
 * container itself.
 */
package com.lordavo.mobile.shop.ui.databinding;

import com.lordavo.mobile.shop.ui.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.widget.view.RoundCornerTextView;

import model.PromotionViewData;

public abstract class BshopRecyclerHomeItemVpMeiriXuanpingBinding extends ViewDataBinding {
  public final ImageView image;

  public final RoundCornerTextView tagText;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public PromotionViewData mPromotionData;

  public BshopRecyclerHomeItemVpMeiriXuanpingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, RoundCornerTextView tagText, TextView titleText,
      TextView subtitleText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.tagText = tagText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  /**
   * The subclass implementation stores the data, raises its data bit and requests a rebind.
   */
  public abstract void setPromotionData(PromotionViewData promotionData);

  /**
   * Shortcut that forwards to the two-argument form with DataBindingUtil.getDefaultComponent().
   */
  public static BshopRecyclerHomeItemVpMeiriXuanpingBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component; use {@link #inflate(LayoutInflater)}
   * for the default one.
   */
  public static BshopRecyclerHomeItemVpMeiriXuanpingBinding inflate(
      LayoutInflater inflater, Object bindingComponent) {
    // The layout id tells the library which binding to build; the result is cast to this type.
    return (BshopRecyclerHomeItemVpMeiriXuanpingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bshop_recycler_home_item_vp_meiri_xuanping, null, false, bindingComponent);
  }
}
