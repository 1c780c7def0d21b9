/*
 * Holds the self-operated goods row's seven views and the current SelfOperatedGoodsData for the
 * binding subclass, whose setViewData stores the value in mViewData and schedules a rebind;
 * getViewData returns that field.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.home.viewdata.SelfOperatedGoodsData;
import com.lordavo.mobile.widget.view.RoundCornerTextView;

public abstract class BshopRecyclerHomeItemProductZiyingBinding extends ViewDataBinding {
    public final ImageView image;
    /**
     * Badge and action are RoundCornerTextViews, the two views the subclass gives a text font on
     * invalidation.
     */
    public final RoundCornerTextView badgeView;
    public final TextView nameView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView originalPriceView;
    public final RoundCornerTextView actionView;
    /**
     * Only stores the views it receives; the subclass's slot indexes decide which layout view goes
     * to which field.
     */
    public BshopRecyclerHomeItemProductZiyingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , RoundCornerTextView badgeView
        , TextView nameView
        , TextView subtitleView
        , TextView priceView
        , TextView originalPriceView
        , RoundCornerTextView actionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.actionView = actionView;
    }
    public abstract void setViewData(SelfOperatedGoodsData viewData);

    public SelfOperatedGoodsData getViewData() {
        return mViewData;
    }

    /**
     * Public and null until setViewData is first called.
     */
    public SelfOperatedGoodsData mViewData;
}
