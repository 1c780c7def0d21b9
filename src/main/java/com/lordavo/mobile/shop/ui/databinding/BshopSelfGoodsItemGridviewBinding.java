/*
 * Holds the single title text view of a grid cell and a GoodsDetailsItem field that subclasses
 * fill. It declares no setter of its own.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import goods.GoodsDetailsItem;

public abstract class BshopSelfGoodsItemGridviewBinding extends ViewDataBinding {
    public final android.widget.TextView titleView;

    public GoodsDetailsItem data;

    public BshopSelfGoodsItemGridviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
