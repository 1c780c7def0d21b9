/*
 * Keeps typed references to ten views of the callrecord_fragment_detail layout: an image, two
 * label rows, a CollapsingTopBar and six text views. Instances come only from inflating, since no
 * bind method is offered. The three-argument inflate forwards to the four-argument one with the
 * default component, and that one calls inflateInternal.
 */
package com.lordavo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;
import com.lordavo.mobile.widget.view.CollapsingTopBar;

/**
 * Binding of the call record detail page. The constructor takes the views in the order the
 * generated Impl passes them.
 */
public abstract class CallrecordFragmentDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView nfImage;
    @NonNull
    public final LinearLayout callMobileLabel;
    @NonNull
    public final LinearLayout userNameLabel;
    @NonNull
    public final CollapsingTopBar topbar;
    @NonNull
    public final TextView callResult;
    @NonNull
    public final TextView callTime;
    @NonNull
    public final TextView depName;
    @NonNull
    public final TextView doorName;
    @NonNull
    public final TextView callMobile;
    @NonNull
    public final TextView userName;

    /**
     * Assigns each argument unchecked. callMobileLabel and userNameLabel are both LinearLayout and
     * the six TextViews share one type, so passing callTime in the slot for callResult would
     * compile and show the time where the result belongs.
     */
    public CallrecordFragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView nfImage
        , LinearLayout callMobileLabel
        , LinearLayout userNameLabel
        , CollapsingTopBar topbar
        , TextView callResult
        , TextView callTime
        , TextView depName
        , TextView doorName
        , TextView callMobile
        , TextView userName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nfImage = nfImage;
        this.callMobileLabel = callMobileLabel;
        this.userNameLabel = userNameLabel;
        this.topbar = topbar;
        this.callResult = callResult;
        this.callTime = callTime;
        this.depName = depName;
        this.doorName = doorName;
        this.callMobile = callMobile;
        this.userName = userName;
    }

    @NonNull
    public static CallrecordFragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CallrecordFragmentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument lets inflateInternal return this binding type without a cast;
        // component is passed through unchanged.
        return ViewDataBinding.<CallrecordFragmentDetailBinding>inflateInternal(inflater, R.layout.callrecord_fragment_detail, root, attachToRoot, component);
    }
}
