/*
 * Holds typed references to the views of the city list screen and attaches them to a view
 * hierarchy that is already inflated. A subclass locates the views and hands them to the
 * constructor, which stores each one in a public final field. The static bind methods look up the
 * binding for an existing root view.
 */
package com.lordavo.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;

public abstract class HouseActCityListBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final RecyclerView cityList;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView indexText;
    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final com.lordavo.mobile.widget.view.SideBar sideBar;
    @NonNull
    public final TextView overlayText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter order differs from field order, for example emptyText comes second and cityList
     * fifth, so subclasses must follow this list, not the declarations.
     */
    public HouseActCityListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , TextView emptyText
        , ImageView imageBack
        , LinearLayout linearContainer
        , RecyclerView cityList
        , ConstraintLayout rootLayout
        , com.lordavo.mobile.widget.view.SideBar sideBar
        , TextView indexText
        , TextView overlayText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.emptyText = emptyText;
        this.imageBack = imageBack;
        this.linearContainer = linearContainer;
        this.cityList = cityList;
        this.rootLayout = rootLayout;
        this.sideBar = sideBar;
        this.indexText = indexText;
        this.overlayText = overlayText;
        this.titleText = titleText;
    }

    public static HouseActCityListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HouseActCityListBinding bind(@NonNull View view, @Nullable Object component) {
        // This works only when the view is the root of a house_act_city_list layout; the cast
        // fails if the binding built for it is another type.
        return (HouseActCityListBinding)bind(component, view, R.layout.house_act_city_list);
    }
}
