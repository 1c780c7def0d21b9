/*
 * Abstract binding for the self-order details screen. It holds the included goods row binding, the
 * goods list container, the title and two hint texts, and declares setOrder so the concrete
 * subclass can bind a SelfOrderData onto them.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.domain.selforder.SelfOrderData;

public abstract class BshopSelfOrderDetailsBinding extends ViewDataBinding {

  /**
   * A nested binding of the row layout rather than a plain view, so the row's own setters and
   * rebind cycle apply to it.
   */
  public final BshopSelfGoodsItemBinding goodsItem;

  public final LinearLayout goodsList;

  public final TextView titleView;

  public final TextView payHint;

  public final TextView endHint;

  public SelfOrderData mOrder;

  public BshopSelfOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BshopSelfGoodsItemBinding goodsItem, LinearLayout goodsList, TextView titleView,
      TextView payHint, TextView endHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsItem = goodsItem;
    this.goodsList = goodsList;
    this.titleView = titleView;
    this.payHint = payHint;
    this.endHint = endHint;
  }

  public abstract void setOrder(SelfOrderData order);
}
