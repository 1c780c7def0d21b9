/*
 * Gives typed references to every view with an id in the auth record detail layout, so callers
 * reach them without looking views up. inflate builds a new view tree and bind wraps an existing
 * one. Both go through the default binding component, and the concrete subclass then passes each
 * view into the constructor. The class declares no layout variables, so it carries views only and
 * no data flows through it.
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
 * Binding of layout syvovo_fragment_auth_record_detail: one field per view with an id.
 */
public abstract class SyvovoFragmentAuthRecordDetailBinding extends ViewDataBinding {
    /**
     * Every field is final and assigned once in the constructor, so a binding keeps pointing at
     * the same view objects for its whole life; a new tree needs a new binding.
     */
    @NonNull
    public final android.widget.TextView detailText9;
    @NonNull
    public final android.widget.TextView detailText10;
    @NonNull
    public final android.widget.TextView detailText12;
    @NonNull
    public final android.widget.TextView detailText13;
    @NonNull
    public final android.widget.TextView detailText14;
    @NonNull
    public final android.widget.TextView detailText15;
    @NonNull
    public final android.widget.TextView detailText16;
    @NonNull
    public final android.widget.TextView detailText17;
    @NonNull
    public final android.widget.TextView detailText18;
    @NonNull
    public final android.widget.TextView detailText19;
    @NonNull
    public final android.widget.TextView detailText20;
    @NonNull
    public final android.widget.TextView detailText21;
    @NonNull
    public final android.widget.TextView detailText22;
    @NonNull
    public final android.widget.TextView detailText23;
    @NonNull
    public final android.widget.TextView detailText24;
    /**
     * firstGroup and secondGroup are ConstraintLayout Groups. Setting a Group's visibility changes
     * all views it references together, so toggle the group rather than its members one by one.
     */
    @NonNull
    public final android.widget.Button firstButton;
    @NonNull
    public final androidx.constraintlayout.widget.Group firstGroup;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final android.widget.Button secondButton;
    @NonNull
    public final androidx.constraintlayout.widget.Group secondGroup;
    @NonNull
    public final android.widget.Button thirdButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final com.lordavo.mobile.widget.view.BTopBar topBar;

    /**
     * Views are matched by position, not by name, so this parameter order must match the order in
     * which the subclass casts its bindings array. _localFieldCount is forwarded unchanged; the
     * concrete subclass passes 0 because it watches no observable fields.
     */
    public SyvovoFragmentAuthRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView detailText9
            , android.widget.TextView detailText10
            , android.widget.TextView detailText12
            , android.widget.TextView detailText13
            , android.widget.TextView detailText14
            , android.widget.TextView detailText15
            , android.widget.TextView detailText16
            , android.widget.TextView detailText17
            , android.widget.TextView detailText18
            , android.widget.TextView detailText19
            , android.widget.TextView detailText20
            , android.widget.TextView detailText21
            , android.widget.TextView detailText22
            , android.widget.TextView detailText23
            , android.widget.TextView detailText24
            , android.widget.Button firstButton
            , androidx.constraintlayout.widget.Group firstGroup
            , android.widget.LinearLayout linearLayout
            , android.widget.ScrollView scrollView
            , android.widget.Button secondButton
            , androidx.constraintlayout.widget.Group secondGroup
            , android.widget.Button thirdButton
            , android.widget.TextView titleText
            , com.lordavo.mobile.widget.view.BTopBar topBar) {
        // The base class must be set up before any field is assigned, because Java requires super
        // first and the fields are final.
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
        this.detailText12 = detailText12;
        this.detailText13 = detailText13;
        this.detailText14 = detailText14;
        this.detailText15 = detailText15;
        this.detailText16 = detailText16;
        this.detailText17 = detailText17;
        this.detailText18 = detailText18;
        this.detailText19 = detailText19;
        this.detailText20 = detailText20;
        this.detailText21 = detailText21;
        this.detailText22 = detailText22;
        this.detailText23 = detailText23;
        this.detailText24 = detailText24;
        this.firstButton = firstButton;
        this.firstGroup = firstGroup;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.secondButton = secondButton;
        this.secondGroup = secondGroup;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
        this.topBar = topBar;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the new tree is not added to
     * it. The returned binding's root is the top view of the new tree.
     */
    @NonNull
    public static SyvovoFragmentAuthRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.syvovo_fragment_auth_record_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells the binding lookup which binding class to build for the view. The cast
     * relies on that lookup returning this class's subclass.
     */
    public static SyvovoFragmentAuthRecordDetailBinding bind(@NonNull View view) {
        return (SyvovoFragmentAuthRecordDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.syvovo_fragment_auth_record_detail);
    }
}
