/*
 * ATNativeAdView subclass with no behavior of its own; its three constructors pass their arguments
 * straight to the SDK view.
 */
package com.evlavio.main.tn;

import android.content.Context;
import android.util.AttributeSet;

import com.anythink.nativead.api.ATNativeAdView;

public class MKNativeAdView extends ATNativeAdView {
    public MKNativeAdView(Context context) {
        super(context);
    }

    public MKNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MKNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
