/*
 * Holds the banner row's single image view for its binding subclass; the root view and local field
 * count go to ViewDataBinding unchanged.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BshopRecyclerHomeItemBannerBinding extends ViewDataBinding {
    public final ImageView image;
    public BshopRecyclerHomeItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }
}
