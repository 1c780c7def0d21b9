/*
 * Abstract row binding for the orders list. It holds the eight views of one row as final fields
 * and the bound SelfOrderData in mData. The subclass passes the view references in through the
 * constructor and fills the views from mData. setData is left abstract, and the subclass makes it
 * the way an order is stored and a rebind is requested.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.domain.selforder.SelfOrderData;

/**
 * Binding of one row of the own-brand orders list: the order's number, state, first goods, amount
 * and its two action buttons.
 */
public abstract class BshopSelfOrdersItemBinding extends ViewDataBinding {
    public final TextView orderNumberView;
    public final TextView statusView;
    public final ImageView goodsImage;
    public final TextView goodsNameView;
    public final TextView goodsCountView;
    public final TextView payTextView;
    public final TextView leftButton;
    public final TextView rightButton;

    /**
     * Set by the subclass's setData, which also marks the binding dirty; getData returns it
     * without triggering a bind.
     */
    @Bindable
    public SelfOrderData mData;

    protected BshopSelfOrdersItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView orderNumberView, TextView statusView, ImageView goodsImage, TextView goodsNameView,
            TextView goodsCountView, TextView payTextView, TextView leftButton, TextView rightButton) {
        super(bindingComponent, root, localFieldCount);
        this.orderNumberView = orderNumberView;
        this.statusView = statusView;
        this.goodsImage = goodsImage;
        this.goodsNameView = goodsNameView;
        this.goodsCountView = goodsCountView;
        this.payTextView = payTextView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    public abstract void setData(SelfOrderData data);

    public SelfOrderData getData() {
        return mData;
    }
}
