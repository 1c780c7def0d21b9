/*
 * Holds typed references to the rental list screen. It covers an app bar with header and filter
 * rows, a refresh layout around a RecyclerView, a status bar view, several text labels and
 * dividers, and a stub for a layout inflated later. A subclass finds the views and passes them to
 * the constructor, which stores each one in a public final field. The static bind methods attach
 * the binding to an already inflated root view.
 */
package com.lordavo.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.FullStatusBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class HouseActRentListBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout areaLayout;
    @NonNull
    public final TextView areaText;
    /**
     * The dividers are typed as plain View, so any view class at these positions in the layout
     * fits.
     */
    @NonNull
    public final View dividerFifth;
    @NonNull
    public final View dividerFirst;
    @NonNull
    public final View dividerFourth;
    @NonNull
    public final View dividerSecond;
    @NonNull
    public final View dividerThird;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final ImageView imageLeft;
    @NonNull
    public final ImageView imageRight;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout moreLayout;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final LinearLayout roomLayout;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final FullStatusBar statusBar;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final View dividerHeader;
    /**
     * The ViewStubProxy wraps the stub so callers can inflate it later and then reach the inflated
     * view or its binding; until then, nothing from that layout exists.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy viewStub;

    /**
     * Views arrive by position in an order unlike the field declarations, with rootLayout
     * fourteenth and viewStub last, so a subclass must follow this parameter list exactly.
     * _localFieldCount goes to the base class unchanged.
     */
    public HouseActRentListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , CoordinatorLayout coordinator
        , FrameLayout frameContainer
        , LinearLayout headerLayout
        , ImageView imageLeft
        , ImageView imageRight
        , LinearLayout filterLayout
        , LinearLayout sortLayout
        , LinearLayout areaLayout
        , LinearLayout priceLayout
        , LinearLayout roomLayout
        , LinearLayout moreLayout
        , View dividerHeader
        , ConstraintLayout rootLayout
        , RecyclerView recycler
        , SmartRefreshLayout refreshLayout
        , FullStatusBar statusBar
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        , TextView areaText
        , TextView typeText
        , TextView moreText
        , View dividerFirst
        , View dividerSecond
        , View dividerThird
        , View dividerFourth
        , View dividerFifth
        , androidx.databinding.ViewStubProxy viewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.frameContainer = frameContainer;
        this.headerLayout = headerLayout;
        this.areaLayout = areaLayout;
        this.areaText = areaText;
        this.dividerFifth = dividerFifth;
        this.dividerFirst = dividerFirst;
        this.dividerFourth = dividerFourth;
        this.dividerSecond = dividerSecond;
        this.dividerThird = dividerThird;
        this.filterLayout = filterLayout;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.refreshLayout = refreshLayout;
        this.moreLayout = moreLayout;
        this.priceLayout = priceLayout;
        this.roomLayout = roomLayout;
        this.sortLayout = sortLayout;
        this.statusBar = statusBar;
        this.recycler = recycler;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.moreText = moreText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.typeText = typeText;
        this.dividerHeader = dividerHeader;
        this.viewStub = viewStub;
    }

    public static HouseActRentListBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent set for the process, which can be null, before
        // delegating to the two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HouseActRentListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a house_act_rent_list layout; if the binding created for it
        // is another type, the cast throws ClassCastException.
        return (HouseActRentListBinding)bind(component, view, R.layout.house_act_rent_list);
    }
}
