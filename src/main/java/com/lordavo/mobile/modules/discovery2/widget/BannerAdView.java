/*
 * Forwards its own visibility changes to the one listener set by setOnVisibilityChanged.
 */
package com.lordavo.mobile.modules.discovery2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** The container of a home banner ad that reports when it is shown or hidden. */
public class BannerAdView extends FrameLayout {

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(int visibility);
    }

    public OnVisibilityChangedListener listener;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVisibilityChanged(OnVisibilityChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged also fires when an ancestor changes visibility. The changedView
        // check reports only changes made on this view itself, and the null check covers changes
        // before a listener is set.
        if (changedView == this && listener != null) {
            listener.onVisibilityChanged(visibility);
        }
    }
}
