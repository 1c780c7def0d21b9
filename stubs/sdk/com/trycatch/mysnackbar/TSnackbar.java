// Stand-in for TSnackbar (com.trycatch.mysnackbar): a bar with a line of text shown at the top of a parent
// view for a while.
package com.trycatch.mysnackbar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    /** Dismiss events passed to Callback.onDismissed. */
    public static final int DISMISS_EVENT_TIMEOUT = 2;

    public abstract static class Callback {
        /** Dismissed, with one of the DISMISS_EVENT values. */
        public void onDismissed(TSnackbar snackbar, int event) {
        }

        /** Shown. */
        public void onShown(TSnackbar snackbar) {
        }
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ViewGroup mParent;
    private final LinearLayout mView;
    private final int mDuration;
    private Callback mCallback;
    private boolean mShown;
    private final Runnable mTimeout = () -> onViewHidden(DISMISS_EVENT_TIMEOUT);

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        mParent = parent;
        mDuration = duration;
        mView = new LinearLayout(parent.getContext());
        mView.setBackgroundColor(0xff323232);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        TextView textView = new TextView(parent.getContext());
        textView.setId(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        mView.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Makes a bar over the parent; appearDirection 0 slides it in from the top. */
    public static TSnackbar make(ViewGroup parent, CharSequence text, int duration, int appearDirection) {
        // appearDirection is ignored in this stub: the bar is added at the top at once with no
        // slide, unlike TSnackbar, which animates it in from the edge the value names.
        return new TSnackbar(parent, text, duration);
    }

    public android.view.View getView() {
        return mView;
    }

    public TSnackbar setBackgroundColor(int color) {
        mView.setBackgroundColor(color);
        return this;
    }

    /** Lays the text below the status bar, in a bar of the given height. */
    public TSnackbar setMinHeight(int statusBarHeight, int height) {
        mView.setPadding(mView.getPaddingLeft(), statusBarHeight, mView.getPaddingRight(), mView.getPaddingBottom());
        mView.setMinimumHeight(statusBarHeight + height);
        return this;
    }

    public TSnackbar setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public void show() {
        if (mView.getParent() == null) {
            mParent.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        mShown = true;
        if (mCallback != null) {
            // This stub calls onShown straight away on the caller's thread, unlike TSnackbar,
            // which calls it only once the appear animation has finished.
            mCallback.onShown(this);
        }
        if (mDuration != LENGTH_INDEFINITE) {
            HANDLER.postDelayed(mTimeout, mDuration == LENGTH_SHORT ? 1500 : mDuration == LENGTH_LONG ? 2750 : mDuration);
        }
    }

    /** Removes the bar and tells the callback why. */
    public void onViewHidden(int event) {
        HANDLER.removeCallbacks(mTimeout);
        if (!mShown) {
            return;
        }
        mShown = false;
        // The bar is removed at once with no exit animation, unlike TSnackbar, which slides it out
        // before removing it and calling onDismissed.
        mParent.removeView(mView);
        if (mCallback != null) {
            mCallback.onDismissed(this, event);
        }
    }
}
