/*
 * ATBannerView subclass with no behavior of its own; its three constructors pass their arguments
 * straight to the SDK view.
 */
package com.evlavio.main.tn;

import android.content.Context;
import android.util.AttributeSet;

import com.anythink.banner.api.ATBannerView;

public class MKBannerView extends ATBannerView {
    public MKBannerView(Context context) {
        super(context);
    }

    public MKBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MKBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
