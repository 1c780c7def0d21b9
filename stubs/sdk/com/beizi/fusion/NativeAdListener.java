// Stand-in for the Beizi ad SDK (no served artifact): only the members the app calls.
package com.beizi.fusion;

import android.view.View;

/** Callers listen for the events of their SDK version; the others are left empty. */
public interface NativeAdListener {
    default void onAdDataLoaded() {
    }

    default void onAdLoaded(View view) {
    }

    default void onLoadSuccess() {
    }

    default void onLoadFailed() {
    }

    default void onAdFailed(int code) {
    }

    default void onAdFailed(String message) {
    }

    default void onAdShow() {
    }

    default void onAdShown() {
    }

    default void onAdClick() {
    }

    default void onAdClosed() {
    }

    default void onAdClosed(View view) {
    }
}
