/*
 * Holds typed references to the collect screen's views: a refresh container around a RecyclerView,
 * a select-all CheckBox and two rounded text buttons, among others. A subclass passes the found
 * views to the constructor, which stores them in public final fields. The static bind methods
 * attach the binding to a root view that is already inflated.
 */
package com.lordavo.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.RoundCornerTextView;

public abstract class HouseActCollectBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox selectAllBox;
    /**
     * A ConstraintLayout Group changes the visibility of all the views it references together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    @NonNull
    public final android.widget.LinearLayout listContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final com.lordavo.mobile.widget.view.BTopBar topBar;
    @NonNull
    public final RoundCornerTextView leftButton;
    @NonNull
    public final RoundCornerTextView rightButton;

    /**
     * Arguments are matched by position, and topBar comes before emptyText here even though the
     * fields are declared the other way round.
     */
    public HouseActCollectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox selectAllBox
        , androidx.constraintlayout.widget.Group group
        , android.widget.LinearLayout listContainer
        , androidx.recyclerview.widget.RecyclerView recycler
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , com.lordavo.mobile.widget.view.BTopBar topBar
        , TextView emptyText
        , RoundCornerTextView leftButton
        , RoundCornerTextView rightButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectAllBox = selectAllBox;
        this.group = group;
        this.listContainer = listContainer;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
        this.emptyText = emptyText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    public static HouseActCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HouseActCollectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the view is the root of a house_act_collect layout that was
        // bound to this type.
        return (HouseActCollectBinding)bind(component, view, R.layout.house_act_collect);
    }
}
