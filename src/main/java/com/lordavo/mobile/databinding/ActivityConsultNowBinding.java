/*
 * Abstract data-binding base for the consult-now screen. It holds non-null final references to a
 * mask view, two images and a BTopBar, all supplied by a subclass constructor. It passes the
 * binding component, the root and the local field count up to ViewDataBinding.
 */
package com.lordavo.mobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lordavo.mobile.widget.view.BTopBar;

public abstract class ActivityConsultNowBinding extends ViewDataBinding {
    @NonNull
    public final View maskView;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView callImage;
    @NonNull
    public final BTopBar topBar;

    public ActivityConsultNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View maskView, ImageView backImage, ImageView callImage, BTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.maskView = maskView;
        this.backImage = backImage;
        this.callImage = callImage;
        this.topBar = topBar;
    }
}
