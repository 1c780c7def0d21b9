// Stand-in for the DM ads SDK's TopOn adapter listener (com.bririvan.sdk; no served artifact), which
// its vendored NativeAd implements without an import: the events NativeAd hands on to TopOn.
package com.bririvan.sdk.adapter.topon;

/**
 * Receives the native ad's show, click and dislike events. None of them takes arguments, so a
 * listener learns only which event happened.
 */
public interface NativeAdListener {
    void onAdShow();

    void onAdClick();

    void onAdDislikeClick();
}
