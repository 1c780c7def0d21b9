/*
 * Holds the twelve views of a goods title block (level, tags, discount, rate, VIP and layout
 * views) plus the GoodsDetailsItem being shown. Subclasses must implement setData. The constructor
 * receives each view already located by the subclass and keeps the reference for the life of the
 * binding.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import goods.GoodsDetailsItem;

public abstract class BshopSelfGoodsItemTitleBinding extends ViewDataBinding {
    public final android.widget.LinearLayout layoutLevel;
    public final android.widget.TextView textLevel;
    public final android.widget.TextView textSubtitle;
    public final android.widget.GridLayout gridTags;
    public final android.widget.ImageView imageGoods;
    public final android.widget.TextView layoutTags;
    public final android.widget.LinearLayout layoutVip;
    public final android.widget.TextView textDiscount;
    public final android.widget.TextView textRate;
    public final android.widget.LinearLayout layoutVipInfo;
    public final android.widget.TextView textVip;
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    public GoodsDetailsItem data;

    /**
     * Parameter order must match the order in which the subclass passes views from its bindings
     * array. Swapping two views of the same type still compiles but binds the wrong view.
     */
    public BshopSelfGoodsItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutLevel
        , android.widget.TextView textLevel
        , android.widget.TextView textSubtitle
        , android.widget.GridLayout gridTags
        , android.widget.ImageView imageGoods
        , android.widget.TextView layoutTags
        , android.widget.LinearLayout layoutVip
        , android.widget.TextView textDiscount
        , android.widget.TextView textRate
        , android.widget.LinearLayout layoutVipInfo
        , android.widget.TextView textVip
        , androidx.constraintlayout.widget.ConstraintLayout constraintRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutLevel = layoutLevel;
        this.textLevel = textLevel;
        this.textSubtitle = textSubtitle;
        this.gridTags = gridTags;
        this.imageGoods = imageGoods;
        this.layoutTags = layoutTags;
        this.layoutVip = layoutVip;
        this.textDiscount = textDiscount;
        this.textRate = textRate;
        this.layoutVipInfo = layoutVipInfo;
        this.textVip = textVip;
        this.constraintRoot = constraintRoot;
    }
    public abstract void setData(GoodsDetailsItem Data);
}
