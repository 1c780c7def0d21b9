/*
 * Holds the new-user row's three image views and the current NewUserData for the binding subclass,
 * whose setViewData stores the value in mViewData.
 */
package com.lordavo.mobile.shop.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.shop.home.viewdata.NewUserData;

public abstract class BshopRecyclerHomeItemNewUserBinding extends ViewDataBinding {
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public BshopRecyclerHomeItemNewUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image1
        , ImageView image2
        , ImageView image3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
    }
    public abstract void setViewData(NewUserData viewData);

    public NewUserData getViewData() {
        return mViewData;
    }

    /**
     * Null until setViewData is first called; getViewData returns it as is.
     */
    public NewUserData mViewData;
}
