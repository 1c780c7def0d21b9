/*
 * Holds the image view of an image row and the GoodsDetailsItem it shows. Implementing setData is
 * left to the subclass.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import goods.GoodsDetailsItem;

public abstract class BshopSelfGoodsItemImgBinding extends ViewDataBinding {
    public final android.widget.ImageView imageView;

    public GoodsDetailsItem data;

    public BshopSelfGoodsItemImgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setData(GoodsDetailsItem Data);
}
