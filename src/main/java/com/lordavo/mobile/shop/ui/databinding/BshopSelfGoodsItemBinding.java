/*
 * Declares the bindable state of a goods item row: a highlight switch plus label and type strings.
 * Setting them, and the rebind that must follow, is left to a subclass; only type has a getter
 * here.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BshopSelfGoodsItemBinding extends ViewDataBinding {
    public boolean highlighted;

    public String label;

    public String type;

    public BshopSelfGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setHighlighted(boolean highlighted) ;
    public abstract void setLabel(String Label);
    public abstract void setType(String Type) ;
    @Nullable
    public String getType() {
        return type;
    }
}
