/*
 * Abstract binding for a layout with a ViewPager of goods and a TextView for its page number; the
 * two views arrive through the constructor and a concrete subclass supplies setModel.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import goods.GoodsDetailsItem;

public abstract class BshopSelfGoodsItemViewpagerBinding extends ViewDataBinding {

  public final ViewPager goodsPage;

  public final TextView goodsPageNum;

  public GoodsDetailsItem mModel;

  public BshopSelfGoodsItemViewpagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager goodsPage, TextView goodsPageNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsPage = goodsPage;
    this.goodsPageNum = goodsPageNum;
  }

  public abstract void setModel(GoodsDetailsItem item);
}
