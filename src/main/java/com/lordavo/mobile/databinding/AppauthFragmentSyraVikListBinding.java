/*
 * Abstract binding that inflates R.layout.appauth_fragment_auth_other_list and exposes its submit
 * button, RecyclerView, SwipeRefreshLayout and CollapsingTopBar as non-null final fields set by
 * the subclass. Both inflate overloads go through ViewDataBinding.inflateInternal, and the
 * three-argument one supplies DataBindingUtil's default component.
 */
package com.lordavo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.CollapsingTopBar;

public abstract class AppauthFragmentSyraVikListBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final CollapsingTopBar topBar;

    public AppauthFragmentSyraVikListBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button submitButton, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout, CollapsingTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }

    /**
     * Same as the four-argument inflate, using the default binding component.
     */
    @NonNull
    public static AppauthFragmentSyraVikListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true the inflated view is added to root, so root must then be non-null.
     */
    @NonNull
    public static AppauthFragmentSyraVikListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AppauthFragmentSyraVikListBinding>inflateInternal(inflater, R.layout.appauth_fragment_auth_other_list, root, attachToRoot, component);
    }
}
