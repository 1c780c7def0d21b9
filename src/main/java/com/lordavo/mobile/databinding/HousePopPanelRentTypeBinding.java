/*
 * Binding for the house_pop_panel_rent_type layout with no view fields, so it gives access only to
 * the root through the base class. inflate creates a new tree and bind wraps an existing one, both
 * with the default component.
 */
package com.lordavo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;

/**
 * Binding of layout house_pop_panel_rent_type: one field per view with an id.
 */
public abstract class HousePopPanelRentTypeBinding extends ViewDataBinding {

    /**
     * Only forwards to the base constructor; there are no views to store.
     */
    public HousePopPanelRentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static HousePopPanelRentTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.house_pop_panel_rent_type, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HousePopPanelRentTypeBinding bind(@NonNull View view) {
        // The cast holds only when view is the root of a house_pop_panel_rent_type tree.
        return (HousePopPanelRentTypeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_pop_panel_rent_type);
    }
}
