/*
 * Abstract binding for one goods row in an order's detail list. It holds the divider, image, name,
 * amount and price views and declares setGood so the concrete subclass can bind a
 * SelfOrderGoodData.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.domain.selforder.SelfOrderGoodData;

public abstract class BshopSelfOrdersDetailItemBinding extends ViewDataBinding {

  /**
   * Typed as a plain View; the subclass binds no data to it.
   */
  public final View divider;

  public final ImageView goodsImage;

  public final TextView goodsName;

  public final TextView goodsAmount;

  public final TextView goodsPrice;

  public SelfOrderGoodData mGood;

  public BshopSelfOrdersDetailItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ImageView goodsImage, TextView goodsName,
      TextView goodsAmount, TextView goodsPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.goodsImage = goodsImage;
    this.goodsName = goodsName;
    this.goodsAmount = goodsAmount;
    this.goodsPrice = goodsPrice;
  }

  public abstract void setGood(SelfOrderGoodData good);
}
