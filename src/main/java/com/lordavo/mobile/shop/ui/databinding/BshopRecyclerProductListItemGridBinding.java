/*
 * Abstract binding for the product grid row layout. It holds final references to the row's image
 * view, text views and rounded-text views, and the current ProductGridItem. A concrete subclass
 * supplies the views from the inflated layout and implements setItem to push item fields into
 * them. The static inflate helpers create the binding for the
 * bshop_recycler_product_list_item_grid layout.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.ui.R;
import com.lordavo.mobile.widget.view.RoundCornerTextView;

import productgrid.ProductGridItem;

public abstract class BshopRecyclerProductListItemGridBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final RoundCornerTextView badgeView;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView originalPriceView;
    public final TextView salesView;
    public final TextView shopNameView;
    public final RoundCornerTextView actionView;
    /**
     * Assigned by setItem in the implementation; getItem returns the last item set, or null before
     * any call.
     */
    public ProductGridItem mItem;

    public BshopRecyclerProductListItemGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, RoundCornerTextView badgeView, TextView titleView
        , TextView priceView, TextView originalPriceView, TextView salesView, TextView shopNameView
        , RoundCornerTextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.salesView = salesView;
        this.shopNameView = shopNameView;
        this.actionView = actionView;
    }
    public abstract void setItem(ProductGridItem Item);

    public ProductGridItem getItem() {
        return mItem;
    }

    public static BshopRecyclerProductListItemGridBinding inflate(LayoutInflater inflater
                , ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingComponent from DataBindingUtil, so callers that have no
        // component of their own can leave it out.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BshopRecyclerProductListItemGridBinding inflate(LayoutInflater inflater
                , ViewGroup root, boolean attachToRoot
                , Object bindingComponent) {
        // inflateInternal inflates the layout and attaches it to root only when attachToRoot is
        // true; the cast assumes the binding made for this layout extends this class.
        return (BshopRecyclerProductListItemGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bshop_recycler_product_list_item_grid, root, attachToRoot, bindingComponent);
    }
    }
