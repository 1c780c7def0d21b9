/*
 * Abstract binding for the choose-dep layout. It exposes its RecyclerView, SwipeRefreshLayout and
 * CollapsingTopBar as non-null final fields set by the subclass constructor. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.appauth_fragment_choose_dep, and
 * the shorter one supplies DataBindingUtil's default component.
 */
package com.lordavo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.CollapsingTopBar;

public abstract class AppauthFragmentChooseDepBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final CollapsingTopBar topBar;

    public AppauthFragmentChooseDepBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
            CollapsingTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.topBar = topBar;
    }

    /**
     * Same as the four-argument inflate, but with the default binding component.
     */
    @NonNull
    public static AppauthFragmentChooseDepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The type argument fixes the returned binding type, and the layout id chooses what
     * inflateInternal inflates.
     */
    @NonNull
    public static AppauthFragmentChooseDepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AppauthFragmentChooseDepBinding>inflateInternal(inflater, R.layout.appauth_fragment_choose_dep, root, attachToRoot, component);
    }
}
