/*
 * Keeps typed references to the city list and the search input of the house_act_search_city
 * layout. inflate builds a new tree with its binding, and bind wraps a tree already inflated from
 * that layout; both use the default binding component.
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
 * Binding of layout house_act_search_city: one field per view with an id.
 */
public abstract class HouseActSearchCityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView cityList;
    @NonNull
    public final android.widget.EditText searchInput;

    /**
     * Stores the two views unchecked; the concrete subclass passes the RecyclerView first and the
     * EditText second.
     */
    public HouseActSearchCityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView cityList
            , android.widget.EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cityList = cityList;
        this.searchInput = searchInput;
    }

    @NonNull
    public static HouseActSearchCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.house_act_search_city, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HouseActSearchCityBinding bind(@NonNull View view) {
        // The cast holds only for a view that is the root of a house_act_search_city tree.
        return (HouseActSearchCityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_act_search_city);
    }
}
