/*
 * Forwards visibility changes to one optional listener after the normal handling has run.
 */
package com.lordavo.mobile.modules.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/** A text view that reports when it is shown or hidden (the call-record row reloads its badge then). */
public class CustomTextView extends AppCompatTextView {

    public interface VisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    public VisibilityListener listener;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVisibilityChangedListener(VisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Android also calls this when an ancestor's visibility changes, with changedView set to that
     * ancestor; the listener receives only the visibility value.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Changes that happen before a listener is set are dropped.
        if (listener != null) {
            listener.onVisibilityChanged(visibility);
        }
    }
}
