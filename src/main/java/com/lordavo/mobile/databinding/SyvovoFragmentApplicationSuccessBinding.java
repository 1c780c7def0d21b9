/*
 * Keeps typed references to a primary Button and an ImageView from the
 * syvovo_fragment_application_success layout. inflate builds a new tree and bind wraps one already
 * inflated from that layout. Both go through ViewDataBinding with the default component, which
 * picks the concrete class by layout id.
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
 * Binding of layout syvovo_fragment_application_success: one field per view with an id.
 */
public abstract class SyvovoFragmentApplicationSuccessBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button primaryButton;
    @NonNull
    public final android.widget.ImageView imageView1;

    /**
     * Stores both views unchecked, the button first and the image second, in the order the
     * subclass passes them.
     */
    public SyvovoFragmentApplicationSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button primaryButton, android.widget.ImageView imageView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.imageView1 = imageView1;
    }

    @NonNull
    public static SyvovoFragmentApplicationSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.syvovo_fragment_application_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SyvovoFragmentApplicationSuccessBinding bind(@NonNull View view) {
        // The cast holds only when view is the root of a syvovo_fragment_application_success tree.
        return (SyvovoFragmentApplicationSuccessBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.syvovo_fragment_application_success);
    }
}
