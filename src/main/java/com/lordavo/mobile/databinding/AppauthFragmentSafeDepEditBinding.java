/*
 * Keeps typed references to the nine id-carrying views of the appauth_fragment_safe_dep_edit
 * layout and a SafeCommunityEditViewModel slot. A caller gets an instance in one of two ways:
 * inflate builds a new tree, and bind wraps a tree already inflated from that layout. Both go
 * through ViewDataBinding with the default binding component, and the layout id decides which
 * concrete subclass is built. That subclass hands the views to the constructor, and its
 * setViewModel fills the slot that getViewModel reads back.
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
 * Binding of layout appauth_fragment_safe_dep_edit: one field per view with an id.
 */
public abstract class AppauthFragmentSafeDepEditBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnCommit;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivFront;
    @NonNull
    public final android.widget.LinearLayout llIdentity;
    @NonNull
    public final android.widget.LinearLayout llPhone;
    @NonNull
    public final com.lordavo.mobile.widget.view.BTopBar topBar;
    @NonNull
    public final android.widget.TextView tvDateBegin;
    @NonNull
    public final android.widget.TextView tvDateEnd;
    @NonNull
    public final android.widget.TextView tvNation;

    /**
     * Stays null until setViewModel is called on the concrete class; getViewModel returns whatever
     * was last stored there, including null.
     */
    @Bindable
    protected com.lordavo.mobile.modules.appauth.viewmodel.SafeCommunityEditViewModel mViewModel;

    /**
     * Stores each argument unchecked in the field of the same name, in the order the subclass
     * passes them. ivBack and ivFront share a type, and so do the three TextViews, so swapping two
     * of them would still compile but wire the wrong view.
     */
    public AppauthFragmentSafeDepEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button btnCommit
            , android.widget.ImageView ivBack
            , android.widget.ImageView ivFront
            , android.widget.LinearLayout llIdentity
            , android.widget.LinearLayout llPhone
            , com.lordavo.mobile.widget.view.BTopBar topBar
            , android.widget.TextView tvDateBegin
            , android.widget.TextView tvDateEnd
            , android.widget.TextView tvNation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.ivBack = ivBack;
        this.ivFront = ivFront;
        this.llIdentity = llIdentity;
        this.llPhone = llPhone;
        this.topBar = topBar;
        this.tvDateBegin = tvDateBegin;
        this.tvDateEnd = tvDateEnd;
        this.tvNation = tvNation;
    }

    public abstract void setViewModel(@Nullable com.lordavo.mobile.modules.appauth.viewmodel.SafeCommunityEditViewModel viewModel);

    @Nullable
    public com.lordavo.mobile.modules.appauth.viewmodel.SafeCommunityEditViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AppauthFragmentSafeDepEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.appauth_fragment_safe_dep_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AppauthFragmentSafeDepEditBinding bind(@NonNull View view) {
        // The cast holds only when view is the root of a tree inflated from
        // appauth_fragment_safe_dep_edit, because that layout id decides which binding class is
        // built.
        return (AppauthFragmentSafeDepEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.appauth_fragment_safe_dep_edit);
    }
}
