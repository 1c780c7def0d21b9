/*
 * Keeps typed references to the room list, its SwipeRefreshLayout and the BTopBar of the
 * house_fragment_choose_room layout. The one-argument inflate forwards to the three-argument form,
 * which inflates through ViewDataBinding with the default component. bind instead wraps a tree
 * already inflated from the same layout.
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
 * Binding of layout house_fragment_choose_room: one field per view with an id.
 */
public abstract class HouseFragmentChooseRoomBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView roomList;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final com.lordavo.mobile.widget.view.BTopBar topBar;

    /**
     * Stores the three views unchecked, in the order the subclass passes them.
     */
    public HouseFragmentChooseRoomBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView roomList
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
            , com.lordavo.mobile.widget.view.BTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roomList = roomList;
        this.swipeRefresh = swipeRefresh;
        this.topBar = topBar;
    }

    @NonNull
    public static HouseFragmentChooseRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the new tree is attached nowhere, so getRoot() must be
        // added to a container before it can appear.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HouseFragmentChooseRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.house_fragment_choose_room, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HouseFragmentChooseRoomBinding bind(@NonNull View view) {
        // The cast holds only for the root of a house_fragment_choose_room tree.
        return (HouseFragmentChooseRoomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_fragment_choose_room);
    }
}
