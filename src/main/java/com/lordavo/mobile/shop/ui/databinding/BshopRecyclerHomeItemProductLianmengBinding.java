/*
 * Holds the union-goods row's eight views and the current UnionGoodsData for the binding subclass,
 * whose setViewData stores the value in mViewData and schedules a rebind; getViewData returns that
 * field.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.home.viewdata.UnionGoodsData;
import com.lordavo.mobile.widget.view.RoundCornerTextView;

public abstract class BshopRecyclerHomeItemProductLianmengBinding extends ViewDataBinding {
    public final ImageView image;
    /**
     * Badge and action are RoundCornerTextViews, the two views the subclass also gives a text font
     * on invalidation.
     */
    public final RoundCornerTextView badgeView;
    public final TextView nameView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView originalPriceView;
    public final TextView tagView;
    public final RoundCornerTextView actionView;
    /**
     * Only stores the views it is given; which layout view lands in which field is decided by the
     * subclass's slot indexes.
     */
    public BshopRecyclerHomeItemProductLianmengBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , RoundCornerTextView badgeView
        , TextView nameView
        , TextView subtitleView
        , TextView priceView
        , TextView originalPriceView
        , TextView tagView
        , RoundCornerTextView actionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.tagView = tagView;
        this.actionView = actionView;
    }
    public abstract void setViewData(UnionGoodsData viewData);

    public UnionGoodsData getViewData() {
        return mViewData;
    }

    /**
     * Public and null until setViewData is first called.
     */
    public UnionGoodsData mViewData;
}
