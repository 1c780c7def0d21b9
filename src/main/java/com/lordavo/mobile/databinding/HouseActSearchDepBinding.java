/*
 * Keeps typed references to a SmartRefreshLayout, a result RecyclerView and a search EditText from
 * the house_act_search_dep layout. inflate builds a new tree with its binding, and bind wraps one
 * already inflated from that layout. Both use the default binding component and let the layout id
 * pick the concrete class.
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
 * Binding of layout house_act_search_dep: one field per view with an id.
 */
public abstract class HouseActSearchDepBinding extends ViewDataBinding {
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultList;
    @NonNull
    public final android.widget.EditText searchInput;

    /**
     * Stores the three views unchecked, in the order the subclass passes them: refresh layout,
     * result list, search input.
     */
    public HouseActSearchDepBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
            , androidx.recyclerview.widget.RecyclerView resultList
            , android.widget.EditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.resultList = resultList;
        this.searchInput = searchInput;
    }

    @NonNull
    public static HouseActSearchDepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.house_act_search_dep, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HouseActSearchDepBinding bind(@NonNull View view) {
        // The cast holds only when view is the root of a house_act_search_dep tree.
        return (HouseActSearchDepBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_act_search_dep);
    }
}
