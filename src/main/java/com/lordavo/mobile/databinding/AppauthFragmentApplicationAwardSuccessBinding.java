/*
 * Abstract binding for the application-award-success layout, holding its button, two images and
 * two text views as non-null final fields set by a subclass. The inflate overloads inflate
 * R.layout.appauth_fragment_application_award_success through ViewDataBinding.inflateInternal. The
 * three-argument form supplies DataBindingUtil's default component.
 */
package com.lordavo.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.R;

public abstract class AppauthFragmentApplicationAwardSuccessBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final ImageView imageBottom;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;

    public AppauthFragmentApplicationAwardSuccessBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button button, ImageView imageTop, ImageView imageBottom,
            TextView titleText, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * Convenience form that behaves like the four-argument inflate, using the default binding
     * component.
     */
    @NonNull
    public static AppauthFragmentApplicationAwardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * attachToRoot keeps its LayoutInflater meaning: when it is true the inflated view is added to
     * root, so root must then be non-null.
     */
    @NonNull
    public static AppauthFragmentApplicationAwardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AppauthFragmentApplicationAwardSuccessBinding>inflateInternal(inflater, R.layout.appauth_fragment_application_award_success, root, attachToRoot, component);
    }
}
